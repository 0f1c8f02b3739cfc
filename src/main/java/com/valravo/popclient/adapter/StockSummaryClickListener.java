/*
 * Opens a scrolling dialog with the stock's summary when the summary button is tapped, and gives
 * it a StockSummaryHandler to receive the dialog's result.
 */
package com.valravo.popclient.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.RecommendedStock;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.StockCodes;

final class StockSummaryClickListener implements View.OnClickListener {
	private final RecommendedStock stock;
	private final ViewGroup parent;
	final EmPackStocksAdapter adapter;

	StockSummaryClickListener(EmPackStocksAdapter adapter,
			RecommendedStock stock, ViewGroup parent) {
		this.adapter = adapter;
		this.stock = stock;

		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// For a stock not yet in the favourites, the custom button reads 添加到自选 and halfBtn is 1;
		// for a favourite it reads 确定 and halfBtn is -1.
		int halfBtn = 1;
		String custom = "添加到自选";
		if (StockCodes.getInstance().isFavorite(stock)) {
			halfBtn = -1;
			custom = "确定";
		}
		// Sets the stock's position to 2 before the stock goes to the dialog and, later, to the
		// add request.
		stock.setPosition(2);
		DialogUtil.getInstance().showScrollMsgDialog(MyApp.getContext(),
				parent, MyApp.getResources2().getString(R.string.gold_stock_summary),
				stock.getSummary(), custom, new StockSummaryHandler(this, stock), halfBtn, -1);
	}
}
