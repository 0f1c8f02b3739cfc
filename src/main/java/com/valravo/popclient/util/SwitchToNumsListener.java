package com.valravo.popclient.util;

import android.view.View;

/**
 * Switch key handler that shows the number keyboard and hides the letter one; the typed query is
 * kept.
 */
final class SwitchToNumsListener implements View.OnClickListener {
	private final StockKeyboard keyboard;

	SwitchToNumsListener(StockKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View v) {
		keyboard.charsLayout.setVisibility(View.GONE);
		keyboard.numsLayout.setVisibility(View.VISIBLE);
	}
}
