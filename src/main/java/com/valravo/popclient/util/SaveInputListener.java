/*
 * Save button handler: it copies the EditText's current text into the ThumbPackage's description,
 * then dismisses the popup. The text is stored as typed, empty included, with no check.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.EditText;

import com.valravo.popclient.model.ThumbPackage;

final class SaveInputListener implements View.OnClickListener {

	final DialogUtil dialog;
	
	private final ThumbPackage account;
	private final EditText txtInput;

	SaveInputListener(final DialogUtil dialog, final ThumbPackage account, final EditText txtInput) {
		this.dialog = dialog;
		this.account = account;
		this.txtInput = txtInput;
	}

	@Override
	public final void onClick(final View view) {
		account.setDescription(txtInput.getText().toString());
		dialog.popupWindow.dismiss();
	}
}
