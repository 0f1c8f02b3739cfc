/*
 * Handles the summary dialog's message. On what 1 it shows the loading indicator and asks the
 * server to add the stock, and an AddStockCallback later hides the indicator and reports the
 * result.
 */
package com.valravo.popclient.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.PriceInfo;

final class AddStockHandler extends Handler {
	AddStockHandler(AddStockClickListener owner, PriceInfo priceInfo){
		this.owner = owner;
		this.stock = priceInfo;
	}

	@Override
	public final void handleMessage(Message msg) {
		AddStockCallback localAddStockCallback;
		super.handleMessage(msg);
		// Any other what value does nothing, so no request is sent.
		if (msg.what == 1) {
			this.owner.owner.activity.loadingLeft.setVisibility(View.VISIBLE);
			localAddStockCallback = new AddStockCallback(this);
			ServerApi.getInstance().addOptionalStock(stock.getStock(),localAddStockCallback);
		}
	}
	
	final AddStockClickListener owner;
	private final PriceInfo stock;

}
