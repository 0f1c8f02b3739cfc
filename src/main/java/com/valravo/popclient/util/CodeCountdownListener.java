/*
 * Drives the get-code button through a countdown. On start the button is disabled and greyed. Each
 * tick shows the remaining seconds. At the end the button is re-enabled with its prompt text and
 * red selector background.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;

final class CodeCountdownListener implements CountdownHelper.CountdownListener {
	
	CodeCountdownListener(RegisterDialog dialog) {
		this.owner = dialog;
	}

	final RegisterDialog owner;

	@Override
	public void onFinish() {
		owner.getCodeButton.setClickable(true);
		owner.getCodeButton.setText(MyApp.getResources2().getString(R.string.click_get_ucode));
		owner.getCodeButton.setBackgroundResource(R.drawable.btn_red_selector);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59999 ms left shows "59" and 999 ms shows "0".
		owner.getCodeButton.setText(millisUntilFinished / 1000L + "");
	}

	@Override
	public void onStart() {
		owner.getCodeButton.setClickable(false);
		owner.getCodeButton.setBackgroundColor(MyApp.getResources2().getColor(R.color.gray_line));
	}

}
