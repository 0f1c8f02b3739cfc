/*
 * Turns a tap on a rank row into RankActivity.openStockDetail for that position. Taps refused by
 * ClickThrottle.isClickAllowed are dropped.
 */
package com.valravo.popclient.rank;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.util.ClickThrottle;

final class RankItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final RankActivity activity;

	RankItemClickListener(RankActivity rankactivity) {
		activity = rankactivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// i is the tapped row's position, which openStockDetail uses as an index into
		// activity.items.
		if (ClickThrottle.isClickAllowed()) {
			activity.openStockDetail(i);
		}
	}
}
