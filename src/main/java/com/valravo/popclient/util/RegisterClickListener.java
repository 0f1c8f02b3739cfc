/*
 * Submit handler for a phone-based password change. It compares the two password fields and, only
 * when they match, shows the loading layout and calls ServerApi.changePasswordWithPhone with the
 * phone, password and code text. The reply goes to a RegisterResultCallback, which hides the
 * layout and may close this listener's dialog.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi;

final class RegisterClickListener implements View.OnClickListener {

	final DialogUtil dialog;

	private final EditText passwordInput;
	private final EditText confirmInput;
	private final LinearLayout layout;
	private final ImageView loadingView;
	private final EditText phoneInput;
	private final EditText codeInput;

	RegisterClickListener(DialogUtil dialog, EditText passwordInput, EditText confirmInput,
			LinearLayout layout, ImageView loadingView, EditText phoneInput,
			EditText codeInput) {
		this.dialog = dialog;
		this.passwordInput = passwordInput;
		this.confirmInput = confirmInput;
		this.layout = layout;
		this.loadingView = loadingView;
		this.phoneInput = phoneInput;
		this.codeInput = codeInput;
	}

	@Override
	public final void onClick(View v) {
		String password = passwordInput.getText().toString();
		String confirmPassword = confirmInput.getText().toString();
		// equals is case-sensitive and does no trimming, so "abc " and "abc" differ, while two
		// empty fields match and are sent.
		if (!password.equals(confirmPassword)) {
			MyApp.showShortToast("密码不一致");
		} else {
			AnimationHelper.getInstance().showLayoutWithLoading(layout, loadingView);

			ServerApi.getInstance().changePasswordWithPhone(
					phoneInput.getText().toString(), password,
					codeInput.getText().toString(),
					new RegisterResultCallback(this, layout));
		}
	}

}
