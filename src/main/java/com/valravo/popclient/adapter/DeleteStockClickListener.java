/*
 * Deletes a favourite stock on the server when its delete button is tapped, showing the loading
 * indicator first. DeleteStockCallback hides it and, on success, removes the stock locally and
 * refreshes the list.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Stock;

final class DeleteStockClickListener implements View.OnClickListener {
	DeleteStockClickListener(MyStockAdapter owner, Stock stock, int position){
		this.owner = owner;
		this.stock = stock;
		this.position = position;
	}

    @Override
    public final void onClick(View v) {
		this.owner.activity.loadingLeft.setVisibility(View.VISIBLE);
		ServerApi.getInstance().deleteOptionalStock(this.stock, 
				new DeleteStockCallback(this, stock, position));
	}
	
	final MyStockAdapter owner;
	private final Stock stock;
	private final int position;
}
