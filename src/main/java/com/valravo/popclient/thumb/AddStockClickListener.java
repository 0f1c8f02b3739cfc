/*
 * Handles the add-stock button of ThumbFragment. It saves the edits of the current stock, then
 * either refuses at five stocks or opens the stock keyboard, whose StockPickCallback appends the
 * chosen stock.
 */
package com.valravo.popclient.thumb;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.StockKeyboard;

class AddStockClickListener implements View.OnClickListener {
	
	final ThumbFragment fragment;
	
	AddStockClickListener(ThumbFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AnalyticsEvents.trackEvent("【私募工厂】<添加个股>按钮");
		// Saving first writes the open fields back into the stock being edited, so they are not
		// lost when another stock is added.
		fragment.saveCurrentStock();
		// Five is the cap: with five or more stocks, only a toast appears and the keyboard stays
		// closed.
		if (fragment.thumbPackage.getStocks().size() >= 5) {
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.exceed_max_stock));
		} else {
			StockKeyboard.getInstance().showKeyboard(fragment.getActivity(), fragment.parentLayout,
					new StockPickCallback(AddStockClickListener.this));
		}
	}
}
