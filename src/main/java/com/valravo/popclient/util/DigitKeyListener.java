/*
 * Digit key handler: it appends the bound button's whole label to the query, so a key labelled
 * with several characters adds all of them, then refilters.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.Button;

final class DigitKeyListener implements View.OnClickListener {
	private final StockKeyboard keyboard;
	private final Button button;

	DigitKeyListener(StockKeyboard keyboard, Button button) {
		this.keyboard = keyboard;
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		keyboard.input += button.getText();
		keyboard.refreshList();
	}
}
