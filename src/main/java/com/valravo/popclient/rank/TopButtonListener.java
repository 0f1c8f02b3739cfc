/*
 * Sends a top-button click to RankActivity.loadTopRanks, which selects that button and requests
 * rank data with period code 41.
 */
package com.valravo.popclient.rank;

import android.view.View;

/**
 * 
 *顶部button监听事件
 */
final class TopButtonListener implements android.view.View.OnClickListener {

	final RankActivity activity;

	TopButtonListener(RankActivity rankactivity) {
		activity = rankactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.loadTopRanks();
	}
}
