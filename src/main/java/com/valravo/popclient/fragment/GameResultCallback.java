/*
 * Fills the game result screen when the server answers. It hides loading, sorts the players into a
 * WinnerAdapter and sets the title. It then works out a per-room percentage for the result text,
 * plays a win or lose sound and prepares the share text and button.
 */
package com.valravo.popclient.fragment;

import android.text.Html;

import com.valravo.popclient.R;
import com.valravo.popclient.adapter.WinnerAdapter;
import com.valravo.popclient.activity.PushActivity;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.GameResult;
import com.valravo.popclient.util.MathUtil;
import com.valravo.popclient.util.PlayerSorter;
import com.valravo.popclient.util.Preferences;
import com.valravo.popclient.util.SoundPlayer;

import java.util.List;

final class GameResultCallback implements ServerApi.ResultListener {
    final GameResultFragment fragment;

    GameResultCallback(GameResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResultGot(Object result, int resultCode) {
        GameResult gameResult = (GameResult) result;
        PushActivity activity = (PushActivity) this.fragment.getActivity();
        // A detached fragment has no activity; returning here skips hideLoading and every view
        // update.
        if (activity == null) {
            return;
        }
        activity.hideLoading();
        if (gameResult != null) {
            List players = gameResult.getPlayers();
            PlayerSorter.getInstance().sortPlayers(players);
            WinnerAdapter winnerAdapter = new WinnerAdapter();
            winnerAdapter.setWinners(players);
            this.fragment.winnersList.setAdapter(winnerAdapter);
            winnerAdapter.setListener(new WinnerListListener(this));
            ((PushActivity) this.fragment.getActivity()).setTitle(new StringBuilder(String.valueOf(gameResult.getRoomName())).append("比赛结果").toString());
            // The percentage is cached in preferences keyed by room id, so reopening a room shows
            // the same figure; a stored value of zero or below counts as absent and is computed
            // again.
            float percent = Preferences.getFloatPreference(String.valueOf(gameResult.getRoomId()));
            if (percent <= 0.0f) {
                // With n players and rank r this is (n - r + 1) * 100 / n, so rank 1 of 20 gives
                // 100 and rank 5 of 20 gives 80.
                float percentCalc = (((float) ((gameResult.getPlayers().size() - gameResult.getMyRank()) + 1)) * 100.0f) / ((float) gameResult.getPlayers().size());
                // From 100, a nextInt of 123 subtracts 12.3, giving 87.7. Below 95, a coin flip
                // shifts the figure by nextInt(50) / 10, so 80 with 30 becomes 77.0 or 83.0 before
                // rounding to one decimal.
                if (percentCalc >= 95.0f) {
                    percentCalc -= ((float) MathUtil.getInstance().nextInt(500)) / 10.0f;
                } else if (MathUtil.getInstance().nextBoolean()) {
                    percentCalc -= ((float) MathUtil.getInstance().nextInt(50)) / 10.0f;
                } else {
                    percentCalc += ((float) MathUtil.getInstance().nextInt(50)) / 10.0f;
                }
                percent = MathUtil.round(percentCalc, 1).floatValue();
                Preferences.putFloatPreference(String.valueOf(gameResult.getRoomId()), percent);
            } else {
                percent = Preferences.getFloatPreference(String.valueOf(gameResult.getRoomId()));
            }
            String newMsg;
            String msg;
            if (gameResult.isWinner()) {
                SoundPlayer.playSound(R.raw.youwin);
                msg = "第" + gameResult.getMyRank() + "名, 恭喜你！你的参赛股涨幅超过了全国<font color=\"#ff0000\">" + percent + "%</font>的用户！快去炫耀一下吧！";
                newMsg = "我在【私募工厂】中，参赛股涨幅超过了全国" + percent + "%的用户！不服来战！";
            } else {
                SoundPlayer.playSound(R.raw.youlose);
                int middle;
                // middle is half the player count rounded up, so 8 and 7 players both give 4; a
                // non-winner ranked at or above middle gets the better text.
                if (gameResult.getPlayers().size() % 2 == 0) {
                    middle = gameResult.getPlayers().size() / 2;
                } else {
                    middle = (gameResult.getPlayers().size() + 1) / 2;
                }
                if (middle >= gameResult.getMyRank()) {
                    msg = "第" + gameResult.getMyRank() + "名, 表现不错！你的参赛股涨幅超过了全国<font color=\"#ff0000\">" + percent + "%</font>的用户！分享给朋友们吧！";
                    newMsg = "我在【私募工厂】的参赛股涨幅超过了全国" + percent + "%的用户！你也来试试！";
                } else {
                    msg = "第" + gameResult.getMyRank() + "名, 再接再厉！你的参赛股涨幅超过了全国<font color=\"#ff0000\">" + percent + "%</font>的用户！分享给朋友们吧！";
                    newMsg = "我在【私募工厂】的参赛股涨幅只打败全国" + percent + "%的用户！快来帮忙！";
                }
            }
            this.fragment.resultDescription.setText(Html.fromHtml(msg));
            // The plain share text rides on the button's tag and is read by
            // ShareResultClickListener at click time.
            this.fragment.shareButton.setTag(newMsg);
            this.fragment.shareButton.setOnClickListener(new ShareResultClickListener(this, gameResult));
        }
    }
}
