/*
 * Switches the rank list to the comprehensive-rate ordering. It sets RankActivity.rankType to 2,
 * highlights the third profit view, logs the choice and reloads the data.
 */
package com.valravo.popclient.rank;

import android.view.View;
import android.widget.TextView;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.ThemeColors;

final class ComprehensiveRateListener implements android.view.View.OnClickListener {

	final RankActivity activity;

	ComprehensiveRateListener(RankActivity rankactivity) {
		activity = rankactivity;
	}

	@Override
	public final void onClick(View view) {
		// requestRankData maps 2 to the sort field "SGEXACTRATE".
		activity.rankType = 2;
		for (int i = 0; i < activity.profitViews.size(); i++) {
			// Index 2 is comprehensiveRateView, the third view added to profitViews. The other two
			// views get themeColor5.
			if (i == 2) {
				((TextView) activity.profitViews.get(i)).setTextColor(ThemeColors.themeColor2);
			} else {
				((TextView) activity.profitViews.get(i)).setTextColor(ThemeColors.themeColor5);
			}
		}
		// Logged before refresh, with the period code from getRankType (41 to 44) and the new
		// rankType.
		AnalyticsEvents.trackRankButton(activity.getRankType(), activity.rankType);
		activity.refresh();
	}
}
