/*
 * Handles the login reply. With method 123 and code 200, it sets member status and hands off to
 * onLoginSucceeded. A non-200 code shows the server's message and hides the loading layout, and
 * any other method hides it and shows the network-status toast.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.util.AnimationHelper;

final class LoginResultCallback implements ServerApi.ResultListener {
	final LogInActivity activity;
	private final String account;
	private final String password;

	@SuppressWarnings("rawtypes")
	LoginResultCallback(LogInActivity activity, String account, String password) {
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	@Override
	public final void onResultGot(Object notice, int method) {
		ApiResponse2 response = (ApiResponse2)notice;
		if (123 == method)
			if (200 == response.getCode()) {
				// The credentials are saved and member status set to true only when the account
				// differs from activity.statusText; when they are equal, nothing is saved and
				// status becomes false.
				if (!account.equals(activity.statusText)) {
					LogInActivity.saveLoginInfo(account, password);
					LogInActivity.setMemberStatus(true);
				}
				else			
					LogInActivity.setMemberStatus(false);
				activity.onLoginSucceeded();
			} else {
				MyApp.showShortToast(response.getMessage());
				AnimationHelper.hideLayout(activity.loadingLayout);
			}
		else {
			AnimationHelper.hideLayout(activity.loadingLayout);
			String str = MyApp.getResources2().getString(R.string.check_network_status);
			MyApp.showShortToast(str);
		}
	}
}
