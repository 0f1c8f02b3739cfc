/*
 * Popup dismiss listener that forwards the close as an empty message with the stored code to the
 * handler. When the handler is null, the dismissal sends nothing.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.widget.PopupWindow;

final class DismissMessageListener implements PopupWindow.OnDismissListener {

	final DialogUtil dialog;

	private final Handler handler;
	private final int message;

	DismissMessageListener(final DialogUtil dialog, final Handler handler, final int message) {
		this.dialog = dialog;
		this.handler = handler;
		this.message = message;
	}

	@Override
	public final void onDismiss() {
		if (handler != null) {
			handler.sendEmptyMessage(message);
		}
	}

}
