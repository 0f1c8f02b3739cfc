/*
 * Stores a UserInfo result from ServerApi in AppState.aboutMeInfo. The result code is not checked,
 * and a null result leaves the earlier value in place.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.UserInfo;

final class MainResultCallback implements ServerApi.ResultListener {
    final MainActivity activity;

    MainResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.valravo.popclient.api.ServerApi.ResultListener
    public final void onResultGot(Object listObj, int resultCode) {
        UserInfo userInfo = (UserInfo) listObj;
        if (userInfo != null) {
            AppState.aboutMeInfo = userInfo;
        }
    }
}
