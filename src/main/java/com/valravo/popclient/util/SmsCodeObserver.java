/*
 * SmsObserver subclass that writes each verification code it is handed into the given EditText,
 * replacing its text. The handler goes to the superclass.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.widget.EditText;

import com.valravo.popclient.state.SmsObserver;

final class SmsCodeObserver extends SmsObserver {

	final DialogUtil dialog;

	private final EditText input;

	SmsCodeObserver(DialogUtil dialog, Handler handler, EditText input) {
		super(handler);
		this.dialog = dialog;
		this.input = input;
	}

	@Override
	public void onVerificationCode(String code) {
		input.setText(code);
	}

}
