/*
 * Sends a week-button click to RankActivity.loadWeekRanks, which selects that button and requests
 * new rank data.
 */
package com.valravo.popclient.rank;

import android.view.View;

final class WeekListener implements android.view.View.OnClickListener {

	final RankActivity activity;

	WeekListener(RankActivity rankactivity) {
		activity = rankactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.loadWeekRanks();
	}
}
