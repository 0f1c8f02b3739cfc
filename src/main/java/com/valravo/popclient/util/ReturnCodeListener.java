/*
 * Closes the dialog through DialogUtil.dismissPopup, then sends the stored code to the handler if
 * one is set; the message always follows the close.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;

final class ReturnCodeListener implements View.OnClickListener {

	final DialogUtil dialog;

	private final Handler handler;
	private final int code;

	ReturnCodeListener(final DialogUtil dialog, final Handler handler, final int code) {
		this.dialog = dialog;
		this.handler = handler;
		this.code = code;
	}

	@Override
	public final void onClick(final View v) {
		DialogUtil.dismissPopup(dialog);
		if (handler != null)
			handler.sendEmptyMessage(code);
	}

}
