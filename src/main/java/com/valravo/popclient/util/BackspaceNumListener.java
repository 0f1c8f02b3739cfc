/*
 * Backspace key handler for the number keyboard, with the same logic as the letter one: it trims
 * the last query character and then calls refreshList.
 */
package com.valravo.popclient.util;

import android.view.View;

final class BackspaceNumListener implements View.OnClickListener {
	private final StockKeyboard keyboard;

	BackspaceNumListener(StockKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View v) {
		if (keyboard.input.length() != 0) {
			keyboard.input = keyboard.input.substring(0,
					keyboard.input.length() - 1);
			keyboard.refreshList();
		}
	}
}
