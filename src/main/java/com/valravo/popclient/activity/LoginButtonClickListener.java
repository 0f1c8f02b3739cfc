/*
 * Handles the login button by logging the click at error level under the "registerLogin" tag and
 * then asking LogInActivity to submit the login.
 */
package com.valravo.popclient.activity;

import android.util.Log;
import android.view.View;

final class LoginButtonClickListener implements View.OnClickListener {
    final LogInActivity loginActivity;
    LoginButtonClickListener(LogInActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View arg0) {
        Log.e("registerLogin", "btnLogin onClick");
        loginActivity.submitLogin();
    }
}
