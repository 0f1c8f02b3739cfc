/*
 * Confirm click created by PaymentToggleListener: it posts message 0 to the handler, then
 * dismisses the popup of the dialog that toggle holds.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;

final class ToggleConfirmListener implements View.OnClickListener {

	final PaymentToggleListener toggle;

	private final Handler handler;

	ToggleConfirmListener(PaymentToggleListener toggle, Handler handler) {
		this.toggle = toggle;
		this.handler = handler;
	}

	@Override
	public final void onClick(final View view) {
		handler.sendEmptyMessage(0);
		toggle.dialog.popupWindow.dismiss();
	}
}
