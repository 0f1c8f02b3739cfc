/*
 * Close-button handler for the registration popup. It dismisses the popup only while it is
 * showing, and the dismissal in turn runs the popup's dismiss listener cleanup.
 */
package com.valravo.popclient.util;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {

	CloseClickListener2(RegisterDialog dialog) {
		this.owner = dialog;
	}

	final RegisterDialog owner;

	@Override
	public void onClick(View view) {
		if (owner.popup.isShowing())
			owner.popup.dismiss();
	}

}
