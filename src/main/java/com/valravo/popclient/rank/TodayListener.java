/*
 * Sends a day-button click to RankActivity.loadTodayRanks, which selects that button and requests
 * new rank data.
 */
package com.valravo.popclient.rank;

import android.view.View;

final class TodayListener implements android.view.View.OnClickListener {

	final RankActivity activity;

	TodayListener(RankActivity rankactivity) {
		activity = rankactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.loadTodayRanks();
	}
}
