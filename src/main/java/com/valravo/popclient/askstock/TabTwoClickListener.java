/*
 * Switches AskStockActivity to tab 2, then calls refresh on the user loaded from UserPrefs; the
 * tab is shown before the refresh runs.
 */
package com.valravo.popclient.askstock;

import android.view.View;

import com.valravo.popclient.util.UserPrefs;

final class TabTwoClickListener implements View.OnClickListener {
	
	final AskStockActivity owner;
	
	TabTwoClickListener(AskStockActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.showTab(2);
		UserPrefs.getInstance().loadUser().refresh();
	}
}
