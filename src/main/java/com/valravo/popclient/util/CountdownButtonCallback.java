/*
 * Drives a code request button from a countdown. onStart disables it and greys its background, and
 * onTick shows the whole seconds left. onFinish re-enables it with the red selector and the
 * click_get_ucode text.
 */
package com.valravo.popclient.util;

import android.widget.Button;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;

final class CountdownButtonCallback implements CountdownHelper.CountdownListener {

	final DialogUtil dialog;

	private final Button button;

	CountdownButtonCallback(DialogUtil dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public void onFinish() {
		button.setClickable(true);
		button.setText(MyApp.getResources2().getString(
				R.string.click_get_ucode));
		button.setBackgroundResource(R.drawable.btn_red_selector);
	}

	@Override
	public void onTick(long millisLeft) {
		// Integer division truncates, so 5999 ms left shows 5.
		button.setText(millisLeft / 1000 + "");
	}

	@Override
	public void onStart() {
		button.setClickable(false);
		button.setBackgroundColor(MyApp.getResources2().getColor(R.color.gray_line));
	}

}
