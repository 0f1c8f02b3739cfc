/*
 * DialogUtil.dismissPopup runs first, then the stored message goes to a non-null handler. A null
 * handler leaves just the close.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;

final class ReturnMessageListener implements View.OnClickListener {

	final DialogUtil dialog;

	private final Handler handler;
	private final int message;

	ReturnMessageListener(final DialogUtil dialog, final Handler handler, final int message) {
		this.dialog = dialog;
		this.handler = handler;
		this.message = message;
	}

	@Override
	public final void onClick(final View view) {
		DialogUtil.dismissPopup(dialog);

		if (handler != null) {
			handler.sendEmptyMessage(message);
		}
	}
}
