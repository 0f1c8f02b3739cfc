/*
 * Click handler whose only effect is dismissing the dialog's popupWindow; that field must be
 * non-null.
 */
package com.valravo.popclient.util;

import android.view.View;

final class DismissButtonListener implements View.OnClickListener {

	final DialogUtil dialog;

	DismissButtonListener(final DialogUtil dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		dialog.popupWindow.dismiss();
	}
}
