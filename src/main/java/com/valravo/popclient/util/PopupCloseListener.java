/*
 * Closes the specific PopupWindow passed in, through DialogUtil.dismissWindow, rather than the
 * dialog's own popupWindow field.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.PopupWindow;

final class PopupCloseListener implements View.OnClickListener {

	final DialogUtil dialog;

	private final PopupWindow popup;

	PopupCloseListener(final DialogUtil dialog, final PopupWindow popup) {
		this.dialog = dialog;
		this.popup = popup;
	}

	@Override
	public final void onClick(final View view) {
		DialogUtil.dismissWindow(popup);
	}
}
