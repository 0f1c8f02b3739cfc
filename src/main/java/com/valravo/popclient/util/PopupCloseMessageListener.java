/*
 * Closes the given popup through DialogUtil.dismissWindow and then sends the stored message to the
 * handler if one is set. The message goes out only after dismissWindow returns, and a null handler
 * makes this a plain close.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

final class PopupCloseMessageListener implements View.OnClickListener {

	final DialogUtil dialog;

	private final PopupWindow popup;
	private final Handler handler;
	private final int message;

	PopupCloseMessageListener(final DialogUtil dialog, final PopupWindow popup, final Handler handler,
			final int message) {
		this.dialog = dialog;
		this.popup = popup;
		this.handler = handler;
		this.message = message;
	}

	@Override
	public final void onClick(final View view) {
		DialogUtil.dismissWindow(popup);

		if (handler != null) {
			handler.sendEmptyMessage(message);
		}
	}
}
