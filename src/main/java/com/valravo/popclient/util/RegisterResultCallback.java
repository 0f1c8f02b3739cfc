/*
 * Reply handler for the password change. On code 123 it shows the server message, hides the
 * loading layout and closes the parent's dialog only when the response code is 200. Any other code
 * just hides the layout.
 */
package com.valravo.popclient.util;

import android.widget.LinearLayout;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;

final class RegisterResultCallback implements ServerApi.ResultListener {

	final RegisterClickListener parent;
	
	private final LinearLayout layout;

	RegisterResultCallback(RegisterClickListener parent, LinearLayout layout) {
		this.parent = parent;
		this.layout = layout;
	}

	@Override
	public void onResultGot(Object data, int code) {
		ApiResponse2 response = (ApiResponse2) data;
		if (code == 123) {
			MyApp.showShortToast(response.getMessage());
			AnimationHelper.getInstance().hideLayout(layout);
			if (response.getCode() == 200) {
				parent.dialog.popupWindow.dismiss();
			}
		} else {
			AnimationHelper.getInstance().hideLayout(layout);
		}
	}

}
