/*
 * Back button of the newspaper detail. It hides the detail panel and shows the grid panel and list
 * again, undoing what NewspaperDetailCallback shows on success.
 */
package com.valravo.popclient.askstock;

import android.view.View;

final class NewspaperBackClickListener implements View.OnClickListener {
	
	final AskStockNewspaperFragment owner;
	
	NewspaperBackClickListener(AskStockNewspaperFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.contentLayout.setVisibility(View.GONE);
		owner.newspaperLayout.setVisibility(View.VISIBLE);
		owner.listLayout.setVisibility(View.VISIBLE);
	}
}
