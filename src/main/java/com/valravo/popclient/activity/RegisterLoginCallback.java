/*
 * Handles the server's answer to a tourist registration started from a course page. For
 * errorOrigin 123 it first saves a login password and then branches on the result code. Code 200
 * shows the agreement dialog, whose RegisterLoginHandler later logs in as userName, and marks the
 * user as not a member. Code -201 logs in straight away with the stored password and shows a
 * toast, and -202 may show a server message before going to the login screen.
 */
package com.valravo.popclient.activity;

import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.model.TouristRegisterResult;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.Preferences;

final class RegisterLoginCallback implements ServerApi.ResultListener {
    final CourseActivity courseActivity;
    /**
     * The name used for every login attempt made by this callback or by its RegisterLoginHandler.
     */
    private final String userName;
    RegisterLoginCallback(CourseActivity courseActivity, String userName) {
        this.courseActivity = courseActivity;
        this.userName = userName;
    }

    @Override
    public final void onResultGot(Object result, int errorOrigin) {
        final TouristRegisterResult registerResult = (TouristRegisterResult) result;
        if(errorOrigin == 123) {
            final int resultCode = registerResult.getResultCode();
            registerResult.getUserId();
            final String msg = registerResult.getPhone();
            //处理用户信息
            CourseActivity.saveLoginPassword("1234567890");
            Log.e("registerLogin", "用户ID已保存 ");
            if (resultCode == 200) {
                DialogUtil.getInstance().showAgreementDialog(courseActivity, courseActivity.container, new RegisterLoginHandler(this, userName));

                Preferences.getInstance().putSecretBoolean2("isMember", false);
            } else if (resultCode == -201) {
                // If no "loginPassword" is stored, "-1" is sent as the password.
                courseActivity.login(userName, Preferences.getInstance().getSecretString2("loginPassword", "-1"));
                MyApp.showShortToast(MyApp.getContext().getString(R.string.old_tourist));
            } else if (resultCode == -202) {
                // The text comes from getPhone(); a null or empty value skips the message, but the
                // user is still sent to the login screen.
                if (msg != null && !msg.equals("")) {
                    courseActivity.showServerMessage(msg);
                }
                courseActivity.goToLogin();
            }
        } else {
            // Other errorOrigin values are passed to ApiResponse.showErrorToast.
            ApiResponse.showErrorToast(errorOrigin);
        }
    }
}
