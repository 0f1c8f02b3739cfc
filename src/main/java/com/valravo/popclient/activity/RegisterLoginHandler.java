/*
 * Runs when the agreement dialog sends any message, whatever its code: it hides CourseActivity's
 * loading dialog, then logs in as userName with the stored "loginPassword", or "-1" when none is
 * stored.
 */
package com.valravo.popclient.activity;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.util.Preferences;

final class RegisterLoginHandler extends Handler {
    final RegisterLoginCallback loginCallback;
    private final String userName;
    RegisterLoginHandler(RegisterLoginCallback loginCallback, String userName) {
        this.loginCallback = loginCallback;
        this.userName = userName;
    }

    @Override
    public final void handleMessage(Message msg) {
        loginCallback.courseActivity.hideLoadingDialog();
        loginCallback.courseActivity.login(userName, Preferences.getInstance().getSecretString2("loginPassword", "-1"));
    }
}
