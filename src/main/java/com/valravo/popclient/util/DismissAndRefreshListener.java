/*
 * Dismisses the dialog's popup and then calls MyApp.exitApp, in that order, on a single click.
 */
package com.valravo.popclient.util;

import android.view.View;

import com.valravo.popclient.MyApp;

final class DismissAndRefreshListener implements View.OnClickListener {

	final DialogUtil dialog;

	DismissAndRefreshListener(final DialogUtil dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		dialog.popupWindow.dismiss();
		MyApp.exitApp();
	}
}
