/*
 * Letter key handler that appends its bound button's label text to the keyboard query and
 * refilters the stock list.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.Button;

final class LetterKeyListener implements View.OnClickListener {
	private final Button button;
	private final StockKeyboard keyboard;

	LetterKeyListener(StockKeyboard keyboard, Button button) {
		this.keyboard = keyboard;
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		keyboard.input += button.getText();
		keyboard.refreshList();
	}
}
