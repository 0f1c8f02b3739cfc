/*
 * Search key handler for the letter keyboard that picks the first stock in the currently filtered
 * list.
 */
package com.valravo.popclient.util;

import android.view.View;

import com.valravo.popclient.model.Stock;

final class ConfirmCharListener implements View.OnClickListener {
	private final StockKeyboard keyboard;

	ConfirmCharListener(StockKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View v) {
		try {
			// With no matches, get(0) throws, so the catch only closes the keyboard and no stock
			// is reported.
			keyboard.onStockPicked((Stock) keyboard.adapter.getStocks().get(0));
		} catch (Exception e) {
			keyboard.dismissKeyboard();
			e.printStackTrace();
		}

	}

}
