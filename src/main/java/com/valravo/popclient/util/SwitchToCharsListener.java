package com.valravo.popclient.util;

import android.view.View;

/**
 * Switch key handler that shows the letter keyboard and hides the number one; the query is left
 * unchanged.
 */
final class SwitchToCharsListener implements View.OnClickListener {
	private final StockKeyboard keyboard;

	SwitchToCharsListener(StockKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View v) {
		keyboard.charsLayout.setVisibility(View.VISIBLE);
		keyboard.numsLayout.setVisibility(View.GONE);
	}
}
