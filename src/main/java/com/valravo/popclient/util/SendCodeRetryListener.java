/*
 * Posts empty message 0 to the handler, then closes the dialog via dismissPopup; the handler is
 * not null-checked.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;

final class SendCodeRetryListener implements View.OnClickListener {

	final DialogUtil dialog;
	
	private final Handler handler;

	SendCodeRetryListener(final DialogUtil dialog, final Handler handler) {
		this.dialog = dialog;
		this.handler = handler;
	}

	@Override
	public final void onClick(final View view) {
		handler.sendEmptyMessage(0);
		DialogUtil.dismissPopup(dialog);
	}
}
