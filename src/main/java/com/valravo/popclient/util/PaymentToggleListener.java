/*
 * Checkbox listener that gates a confirm button. Checking gives it the orange selector, makes it
 * clickable and installs a new ToggleConfirmListener bound to the handler. Unchecking greys it and
 * makes it unclickable.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.widget.Button;
import android.widget.CompoundButton;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;

final class PaymentToggleListener implements CompoundButton.OnCheckedChangeListener {

	final DialogUtil dialog;

	private final Button button;
	private final Handler handler;

	PaymentToggleListener(DialogUtil dialog, Button button, Handler handler) {
		this.dialog = dialog;
		this.button = button;
		this.handler = handler;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			button.setBackgroundResource(R.drawable.btn_common_orange_selector);
			button.setClickable(true);
			button.setOnClickListener(new ToggleConfirmListener(this, handler));
		} else {
			button.setBackgroundColor(MyApp.getResources2().getColor(R.color.gray_line));
			button.setClickable(false);
			// Removing the listener as well means a click cannot reach the handler while
			// unchecked.
			button.setOnClickListener(null);
		}
	}

}
