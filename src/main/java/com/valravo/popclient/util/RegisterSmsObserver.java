/*
 * SMS observer tied to the registration dialog. It copies a verification code found in incoming
 * SMS into the code field.
 */
package com.valravo.popclient.util;

import android.os.Handler;

import com.valravo.popclient.state.SmsObserver;

final class RegisterSmsObserver extends SmsObserver {
	RegisterSmsObserver(RegisterDialog dialog, Handler handler) {
		super(handler);
		this.owner = dialog;
	}

	final RegisterDialog owner;

	@Override
	public void onVerificationCode(String code) {
		// This replaces whatever the user typed in the code field.
		owner.codeInput.setText(code);
	}

}
