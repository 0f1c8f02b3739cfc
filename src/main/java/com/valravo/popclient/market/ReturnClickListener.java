/*
 * Handles a click by toggling the change-percent sort, then reselecting the index at the
 * activity's current indexPosition.
 */
package com.valravo.popclient.market;

import android.view.View;

final class ReturnClickListener implements View.OnClickListener {
	final MarketActivity activity;

	ReturnClickListener(MarketActivity marketActivity) {
		activity = marketActivity;
	}

	public final void onClick(View view) {
		activity.toggleSortByChangePercent();
		activity.onIndexSelected(activity.indexPosition);
	}
}
