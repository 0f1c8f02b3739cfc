/*
 * Hide key handler for the letter keyboard that closes the popup through dismissKeyboard, which
 * also clears the query.
 */
package com.valravo.popclient.util;

import android.view.View;

final class CancelCharListener implements View.OnClickListener {
	private final StockKeyboard keyboard;

	CancelCharListener(StockKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View v) {
		keyboard.dismissKeyboard();
	}
}
