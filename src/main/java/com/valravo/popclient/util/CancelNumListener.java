/*
 * Hide key handler for the number keyboard that closes the popup through dismissKeyboard, which
 * also empties the query.
 */
package com.valravo.popclient.util;

import android.view.View;

final class CancelNumListener implements View.OnClickListener {
	private final StockKeyboard keyboard;

	CancelNumListener(StockKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View v) {
		keyboard.dismissKeyboard();
	}
}
