/*
 * Handles the server's reply to a mission award request. On state 123 it sets the mission's bonus
 * flag from the result code and toasts the outcome. After a granted bonus it also plays a coin
 * sound and reloads missions through MissionUtil.
 */
package com.valravo.popclient.aboutme.data;

import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Mission;
import com.valravo.popclient.model.MissionProgressResult;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.Preferences;
import com.valravo.popclient.util.SoundPlayer;

/**
 * 领取任务奖励的结果回调
 */
final class AwardCallback implements ServerApi.ResultListener {
    final MissionManager manager;
    private final Mission mission;

    AwardCallback(MissionManager missionmanager, Mission mission) {
	manager = missionmanager;
	this.mission = mission;
    }

    public final void onResultGot(Object result, int state) {
	MissionProgressResult result2 = (MissionProgressResult) result;

	// Any other state ignores the result entirely and only logs and toasts the state number.
	if (state == 123) {
	    if (result2.getResultCode().equals("200")) {
		mission.setBonusGot(true);

		long bonus = mission.getBonus();
		// Members are shown the bonus times 1.1, rounded, so a bonus of 100 shows as 110. Only the
		// toast uses this value.
		bonus = (long) ((Preferences.getInstance().getSecretBoolean2(
			"isMember", false)) ? Math.round((bonus * 1.1)) : bonus);

		MyApp.showShortToast("您已成功领取任务奖励" + bonus
			+ mission.getBonusTypeName());
		SoundPlayer.playSound(R.raw.coin);

		MissionUtil.loadSilverMissions();
	    } else if (result2.getResultCode().equals("300")) {
		mission.setBonusGot(true);
		MyApp.showShortToast(result2.getMessage());
	    } else {
		mission.setBonusGot(false);
		MyApp.showShortToast(result2.getMessage());
	    }
	} else {
	    Log.d("mission", "领奖失败：state=" + state);
	    MyApp.showShortToast("通信异常，领奖失败，state=" + state);
	}
    }
}
