/*
 * Handles a click by toggling the volume sort and then showing the activity's me tab.
 */
package com.valravo.popclient.market;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final MarketActivity activity;

	RefreshClickListener(MarketActivity marketActivity) {
		activity = marketActivity;
	}

	public final void onClick(View view) {
		activity.toggleSortByVolume();
		activity.showMeTab();
	}
}
