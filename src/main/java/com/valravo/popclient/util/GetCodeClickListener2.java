/*
 * Get-code button handler. validatePhone both checks the phone field and stores its text in
 * owner.phone, which is why owner.phone is current when passed on.
 */
package com.valravo.popclient.util;

import android.view.View;

final class GetCodeClickListener2 implements android.view.View.OnClickListener {

	GetCodeClickListener2(RegisterDialog dialog) {
		this.owner = dialog;
	}

	final RegisterDialog owner;

	@Override
	public void onClick(View view) {
		if (owner.validatePhone())
			owner.requestIdentifyingCode(owner.phone);
	}

}
