/*
 * Selects tab 3 of AskStockActivity, the commodity tab that shows EmSoftFragment, when the view is
 * clicked.
 */
package com.valravo.popclient.askstock;

import android.view.View;

final class AskStockTabClickListener implements View.OnClickListener {
    final AskStockActivity owner;

	AskStockTabClickListener(AskStockActivity owner) {
        this.owner = owner;
    }

	@Override
	public final void onClick(View view) {
        owner.showTab(3);
	}
}
