/*
 * Starts tourist registration from the login screen. A click shows the loading animation, then
 * reads the "macAddress" preference, which is empty when unset. It sends that value with a fixed
 * password string and the app's current version name to loginUser, and RegisterResultCallback,
 * given this listener, handles the reply.
 */
package com.valravo.popclient.activity;

import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.AppUpdater;
import com.valravo.popclient.util.Preferences;

final class RegisterRequestClickListener implements View.OnClickListener{
    final LogInActivity loginActivity;

    RegisterRequestClickListener(LogInActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        AnimationHelper.getInstance().showLayoutWithLoading(loginActivity.loadingLayout, loginActivity.loadingImage);
        String macAddress = Preferences.getInstance().getStringPreference(
                1, "macAddress", "");
        ServerApi.getInstance().loginUser(macAddress, "1234567890", AppUpdater.getInstance().getCurrentVersionName(), new RegisterResultCallback(this));
    }

}
