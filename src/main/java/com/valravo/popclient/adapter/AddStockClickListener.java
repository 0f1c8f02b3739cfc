/*
 * Opens a scrollable summary dialog for a market stock when its summary button is tapped. The
 * confirm button's text and type depend on whether the stock is already a favourite. An
 * AddStockHandler takes the dialog's result and may add the stock.
 */
package com.valravo.popclient.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.PriceInfo;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.StockCodes;

final class AddStockClickListener implements View.OnClickListener {
	AddStockClickListener(MarketStockAdapter owner, PriceInfo stock, ViewGroup group){
		this.owner = owner;
		this.stock = stock;
		this.group = group;
	}

    @Override
    public final void onClick(View v) {
		String buttonText = "添加到自选";
		int okType;
		// The returned instance is discarded; the call only makes sure the singleton exists before
		// the static isFavorite lookup.
		StockCodes.getInstance();
		if(StockCodes.isFavorite(this.stock.getStock())){
			buttonText = "确定";
			okType = -1;
		} else {
			okType = 1;
		}
		// Every tap sets position 1, whether or not the stock is a favourite; MyStockAdapter shows
		// a source icon for any non-zero position.
		this.stock.getStock().setPosition(1);
		DialogUtil.getInstance().showScrollMsgDialog(MyApp.getContext(),this.group, 
				MyApp.getResources2().getString(R.string.gold_stock_summary), stock.getName(), buttonText,
				new AddStockHandler(this, stock), okType, -1);
		return ;
	}
	
	final MarketStockAdapter owner;
	private final PriceInfo stock;
	private final ViewGroup group;
}
