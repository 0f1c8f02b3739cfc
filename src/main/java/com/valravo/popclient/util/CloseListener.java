/*
 * Close button handler that dismisses the keyboard popup and resets the typed query.
 */
package com.valravo.popclient.util;

import android.view.View;

final class CloseListener implements View.OnClickListener {
	private final StockKeyboard keyboard;

	CloseListener(StockKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View v) {
		keyboard.dismissKeyboard();
	}
}
