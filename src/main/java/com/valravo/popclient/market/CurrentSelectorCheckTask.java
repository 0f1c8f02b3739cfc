/*
 * This deferred check runs when the activity's current selector is null or is the search field. It
 * then makes the index spinner current and selects index 0.
 */
package com.valravo.popclient.market;

import com.valravo.popclient.MyApp;

final class CurrentSelectorCheckTask implements Runnable {
	final MarketActivity activity;

	CurrentSelectorCheckTask(MarketActivity marketActivity) {
		activity = marketActivity;
	}

	public final void run() {
		MyApp.logDebug("market",
				"check currentSelctor delayed:currentSelctor="
						+ activity.getCurrentSelectorName());
		if (activity.currentSelector == null
				|| activity.currentSelector == activity.etSearch) {
			activity.currentSelector = activity.indexSpinner;
			activity.onIndexSelected(0);
		}
	}
}
