/*
 * Switches AskStockActivity to tab 1, then calls refresh on the user loaded from UserPrefs; the
 * tab is shown before the refresh runs.
 */
package com.valravo.popclient.askstock;

import android.view.View;

import com.valravo.popclient.util.UserPrefs;

final class TabOneClickListener implements View.OnClickListener {
	
	final AskStockActivity owner;
	
	TabOneClickListener(AskStockActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.showTab(1);
		UserPrefs.getInstance().loadUser().refresh();
	}
}
