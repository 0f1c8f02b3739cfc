/*
 * Receives the stock chosen on the keyboard opened by AddStockClickListener. A tradable stock is
 * copied into a new HoldingStock, appended to the package and counted; any other stock only gets a
 * toast.
 */
package com.valravo.popclient.thumb;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.HoldingStock;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.util.StockCodes;
import com.valravo.popclient.util.StockKeyboard;

class StockPickCallback implements StockKeyboard.OnStockPickListener {
	final AddStockClickListener listener;

	StockPickCallback(AddStockClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onStockSelected(Stock pickedStock) {
		if (StockCodes.getInstance().isTradable(pickedStock)) {
			HoldingStock thumbStock = new HoldingStock();
			thumbStock.setStockId(pickedStock.getStockId());
			thumbStock.setStockName(pickedStock.getStockName());
			thumbStock.setStockCode(pickedStock.getStockCode());
			thumbStock.setMarket(pickedStock.getMarket());
			thumbStock.reset();
			// The package keeps a count apart from its list, so both are changed in step.
			// removeCurrentStock and the publish success path also adjust this count.
			int count = listener.fragment.thumbPackage.getStocksCount() + 1;
			listener.fragment.thumbPackage.setStocksCount(count);
			listener.fragment.thumbPackage.getStocks().add(thumbStock);
			// Only the first stock is selected automatically, so the form binds to it. Later
			// additions keep the stock being edited, whose fields AddStockClickListener already
			// saved.
			if (listener.fragment.thumbPackage.getStocks().size() == 1) {
				listener.fragment.currentStockIndex = 0;
				listener.fragment.selectStock(0);
			}
			listener.fragment.stockAdapter.notifyDataSetChanged();
		} else {
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.illeagal_thumb_stock));
		}
	}
}
