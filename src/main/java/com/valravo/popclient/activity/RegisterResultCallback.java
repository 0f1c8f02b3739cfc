/*
 * Handles the registration reply for the LogInActivity reached through the owning
 * RegisterRequestClickListener. The loading layout is hidden first, on every path. Then method 123
 * with code 200 sets member status to false and continues as a successful login, a non-200 code
 * shows the phone-registered message, and any other method shows the network-status message.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.util.AnimationHelper;

final class RegisterResultCallback implements ServerApi.ResultListener {
    final RegisterRequestClickListener owner;

    @SuppressWarnings("rawtypes")
	RegisterResultCallback(RegisterRequestClickListener owner)
    {
      this.owner = owner;
    }

    @Override
    @SuppressWarnings("static-access")
	public final void onResultGot(Object notice, int method)
    {
      ApiResponse2 response = (ApiResponse2)notice;
      AnimationHelper.hideLayout(this.owner.loginActivity.loadingLayout);
      if (123 == method)
        if (200 == response.getCode())
        {
          LogInActivity.setMemberStatus(false);
          this.owner.loginActivity.onLoginSucceeded();
        }
        else
        {
          String str = MyApp.getResources2().getString(R.string.phone_registered);
          MyApp.showShortToast(str);
        }
      else
      {
        String str = MyApp.getResources2().getString(R.string.check_network_status);
        MyApp.showShortToast(str);
      }
    }
}
