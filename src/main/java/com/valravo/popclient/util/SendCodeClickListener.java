/*
 * Sends empty message 1 to the handler and then closes the dialog via dismissPopup; the handler
 * must be non-null.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;

final class SendCodeClickListener implements View.OnClickListener {

	final DialogUtil dialog;
	
	private final Handler handler;

	SendCodeClickListener(final DialogUtil dialog, final Handler handler) {
		this.dialog = dialog;
		this.handler = handler;
	}

	@Override
	public final void onClick(final View view) {
		handler.sendEmptyMessage(1);
		DialogUtil.dismissPopup(dialog);
	}
}
