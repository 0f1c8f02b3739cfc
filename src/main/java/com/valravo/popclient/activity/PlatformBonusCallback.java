/*
 * Handles the platform-bonus reply for MainActivity. A result with code 200 shows the bonus, plays
 * the coin sound and records platformBonusGot. Every other outcome schedules message 99 on the
 * activity's handler.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.bonus.WXShareBonusResult;
import com.valravo.popclient.util.Preferences;
import com.valravo.popclient.util.SoundPlayer;

final class PlatformBonusCallback implements ServerApi.ResultListener {
	final MainActivity activity;

	@SuppressWarnings("rawtypes")
	PlatformBonusCallback(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResultGot(Object wxBonusResult, int method) {
		WXShareBonusResult bonusResult = (WXShareBonusResult) wxBonusResult;
		// On failure or any non-200 code, what=99 is sent one second later, which
		// MainActivityHandler maps to checkForUpdate.
		if ((method != 123) || (bonusResult == null))
			this.activity.handler.sendEmptyMessageDelayed(99, 1000L);
		else if (bonusResult.getResultCode() == 200) {
			MainActivity.showPlatformBonus(this.activity, bonusResult.getBonus());
			SoundPlayer.playSound(R.raw.coin);
			// The flag is written only on this path, after the bonus has been shown.
			Preferences.getInstance().putSecretBoolean2("platformBonusGot", true);
		} else {
			this.activity.handler.sendEmptyMessageDelayed(99, 1000L);
		}
	}
}
