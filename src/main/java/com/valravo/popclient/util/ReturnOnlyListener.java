/*
 * Closes the dialog through DialogUtil.dismissPopup and sends nothing to any handler.
 */
package com.valravo.popclient.util;

import android.view.View;

final class ReturnOnlyListener implements View.OnClickListener {

	final DialogUtil dialog;

	ReturnOnlyListener(final DialogUtil dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		DialogUtil.dismissPopup(dialog);
	}

}
