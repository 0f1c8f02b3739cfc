/*
 * Processes the server's reply to a contest join. On code 123 it tags the returned room with the
 * ticket type, starts the game screen, records the game and its state through StockDao, starts a
 * mission progress check and reloads the rooms. Code 202 is split by joinType, and every other
 * code records a failure event, shows a toast and logs the code.
 */
package com.valravo.popclient.game5000;

import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.db.StockDao;
import com.valravo.popclient.aboutme.data.MissionManager;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.Settings;

final class JoinContestCallback implements ServerApi.ResultListener {
    final GameActivity activity;
    /**
     * Set to 100 by the constructor and only passed on to insertGameAsync.
     */
    private final int amount;
    private final String contestName;
    private final int joinType;

    JoinContestCallback(GameActivity activity, int joinType, String contestName) {
        this.activity = activity;
        this.joinType = joinType;
        this.contestName = contestName;
        this.amount = 100;
    }

    @Override
    public final void onResultGot(Object data, int resultCode) {
        Room roomData = (Room) data;
        // Runs before the code is checked, so loading is cleared on every path.
        this.activity.hideLoading();
        if (resultCode == 123) {
            // One timestamp is shared by startGameActivity, insertGameAsync and updateStateAsync,
            // so all three receive the same start time.
            long startTime = System.currentTimeMillis();
            // Set before startGameActivity, so the room it receives already carries the ticket
            // type.
            roomData.setTicketType(this.joinType);
            this.activity.startGameActivity(roomData, 23, startTime, true, Settings.dataVersion, this.contestName);
            StockDao.getInstance().insertGameAsync(roomData.getRoomId(), startTime, 23, this.joinType, this.amount);
            StockDao.getInstance().updateStateAsync(startTime, "join");
            MissionManager.getInstance().startProgressCheck("join");
            this.activity.reloadRooms();
            AnalyticsEvents.trackEvent("【参加比赛】参赛成功");
        } else if (resultCode == 202) {
            // joinType 1 shows an overlay on the content layout; any other type, such as 0, shows
            // the money_no_enough toast instead.
            if (this.joinType == 1) {
                ViewPagerActivity.showViewOverlay(this.activity.contentLayout, 100L);
            } else {
                MyApp.showShortToast(MyApp.getResources2().getString(R.string.money_no_enough));
            }
        } else {
            AnalyticsEvents.trackEvent("【参加比赛】参赛失败");
            MyApp.showShortToast("参赛失败，换一只股票试试！");
            Log.e("5000", "参赛失败：state=" + resultCode);
        }
    }
}
