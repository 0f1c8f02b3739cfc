/*
 * Submit handler: it writes the EditText's text into the StockRank through setCode, then dismisses
 * the popup. Whatever was typed, even empty, is passed on unchecked.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.EditText;

import com.valravo.popclient.model.StockRank;

final class SubmitInputListener implements View.OnClickListener {

	final DialogUtil dialog;
	
	private final StockRank form;
	private final EditText txtInput;

	SubmitInputListener(final DialogUtil dialog, final StockRank form, final EditText txtInput) {
		this.dialog = dialog;
		this.form = form;
		this.txtInput = txtInput;
	}

	@Override
	public final void onClick(final View view) {
		form.setCode(txtInput.getText().toString());
		dialog.popupWindow.dismiss();
	}
}
