/*
 * Click listener that switches the owning AskStockActivity to tab 4 through showTab.
 */
package com.valravo.popclient.askstock;

import android.view.View;

final class TabFourClickListener implements View.OnClickListener {
	
	final AskStockActivity owner;
	
	TabFourClickListener(AskStockActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.showTab(4);
	}
}
