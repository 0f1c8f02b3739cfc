/*
 * Handles the server reply to registerUser. On success it marks the user as logged in, stores
 * membership and phone, shows a completion dialog, notifies the caller's handler once, and closes
 * the registration popup.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.state.AnalyticsEvents;

final class RegisterResultCallback2 implements ResultListener {

	RegisterResultCallback2(RegisterDialog dialog) {
		this.owner = dialog;
	}

	final RegisterDialog owner;

	@Override
	public void onResultGot(Object obj, int statusCode) {
		ApiResponse msg = (ApiResponse) obj;
		if (statusCode == 123) {
			AnalyticsEvents.trackEvent("【注册】注册成功");
			// The server's message is shown for any response with status 123. The steps below run
			// only when the response code is 200.
			MyApp.showShortToast(msg.getMessage());
			if (msg.getCode() == 200) {
				// An exception here is caught, so the handler notification and popup dismissal
				// below still run.
				try {
					AppState.loggedIn = true;
					Preferences.getInstance().putSecretBoolean2("isMember", true);
					Preferences.getInstance().putSecretString2("loginPhone", owner.phone);
					DialogUtil.getInstance().showMsgDialog(owner.context, owner.parentView,
							MyApp.getResources2().getString(R.string.register_done_title),
							MyApp.getResources2().getString(R.string.register_done_text),
							MyApp.getResources2().getString(R.string.register_done_btntext),
							new RegisterSuccessHandler(owner), -1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Clearing the handler after sending makes the what = 10 notice one-shot.
				if (owner.resultHandler != null) {
					owner.resultHandler.sendEmptyMessage(10);
					owner.resultHandler = null;
				}
				// The dismissal fires DismissListener, which unregisters the SMS observer and
				// stops the countdown.
				if ((owner.popup != null) && (owner.popup.isShowing()))
					owner.popup.dismiss();
			}
		} else {
			MyApp.showShortToast("通信异常，注册失败");
		}
	}
}
