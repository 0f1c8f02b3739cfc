/*
 * Opens the forgotten-password dialog from the login screen.
 */
package com.valravo.popclient.activity;

import android.view.View;

import com.valravo.popclient.R;
import com.valravo.popclient.util.ClickThrottle;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.EmoticonText;

final class LoginSubmitClickListener implements View.OnClickListener {
    final LogInActivity loginActivity;
    LoginSubmitClickListener(LogInActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View arg0) {
        // Throttled clicks do nothing. Otherwise the keyboard tied to the password field is hidden
        // before the dialog opens, anchored on llContainer and prefilled with whatever is typed in
        // the phone field.
        if(ClickThrottle.isClickAllowed()) {
            EmoticonText.hideKeyboard(loginActivity.passwordInput);
            DialogUtil.getInstance().showForgetPwdDialog(
                    loginActivity, loginActivity.findViewById(R.id.llContainer), loginActivity.phoneInput.getText().toString());
        }
    }
}
