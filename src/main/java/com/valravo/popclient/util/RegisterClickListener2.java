/*
 * Register-button handler. It validates the whole form, records the attempt, stores the phone and
 * password encrypted, then sends the registration request.
 */
package com.valravo.popclient.util;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;

final class RegisterClickListener2 implements View.OnClickListener {

	RegisterClickListener2(RegisterDialog dialog) {
		this.owner = dialog;
	}

	final RegisterDialog owner;

	@Override
	public void onClick(View view) {
		if (owner.validateRegisterForm()) {
			AnalyticsEvents.trackEvent("【注册】<对话框>注册按钮");

			// 记录登录信息
			Preferences.getInstance().putSecretString2("loginPhone", owner.phone);
			// These are stored before the request goes out. bindViews reads loginPhone back to
			// prefill the phone field the next time the dialog opens.
			Preferences.getInstance().putSecretString2("loginPassword", owner.password);

			owner.register();
		}
	}

}
