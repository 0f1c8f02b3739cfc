/*
 * Confirm click for a popup: it sends the stored message to a non-null handler and then closes the
 * popup through DialogUtil.dismissWindow.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

final class PopupConfirmListener implements View.OnClickListener {

	final DialogUtil dialog;

	private final Handler handler;
	private final PopupWindow popup;
	private final int message;

	PopupConfirmListener(final DialogUtil dialog, final PopupWindow popup, final Handler handler,
			final int message) {
		this.dialog = dialog;
		this.popup = popup;
		this.handler = handler;
		this.message = message;
	}

	@Override
	public final void onClick(final View view) {
		// detach the dismiss listener so closing does not send its message as well
		popup.setOnDismissListener(null);

		// Sending comes before closing, so the handler gets the confirm code while the popup is
		// still open.
		if (handler != null)
			handler.sendEmptyMessage(message);

		DialogUtil.dismissWindow(popup);
	}
}
