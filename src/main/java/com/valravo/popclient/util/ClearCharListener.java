/*
 * Clear key handler for the letter keyboard; an empty query matches every stock, so refreshList
 * shows the full list again.
 */
package com.valravo.popclient.util;

import android.view.View;

final class ClearCharListener implements View.OnClickListener {
	private final StockKeyboard keyboard;

	ClearCharListener(StockKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View v) {
		keyboard.input = "";
		keyboard.refreshList();
	}
}
