/*
 * Sends a month-button click to RankActivity.loadMonthRanks, which selects that button and
 * requests new rank data.
 */
package com.valravo.popclient.rank;

import android.view.View;

final class MonthListener implements android.view.View.OnClickListener {

	final RankActivity activity;

	MonthListener(RankActivity rankactivity) {
		activity = rankactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.loadMonthRanks();
	}
}
