/*
 * Handles the fund button. It plays SoundPlayer.playGuloo, asks PageNavigator to go to destination
 * 53 and logs an analytics event. It does not change the activity's selection or reload the rank
 * data.
 */
package com.valravo.popclient.rank;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.PageNavigator;
import com.valravo.popclient.util.SoundPlayer;

final class PrivateFundListener implements android.view.View.OnClickListener {

	final RankActivity activity;

	PrivateFundListener(RankActivity rankactivity) {
		activity = rankactivity;
	}

	@Override
	public final void onClick(View view) {
		SoundPlayer.playGuloo();
		PageNavigator.getInstance().goSomewhere(53);
		AnalyticsEvents.trackEvent("【牛人榜】私募包按钮");
	}
}
