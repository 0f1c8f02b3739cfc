/*
 * Reports the outcome of a profile update for InformationFragment2. It hides the host's loading
 * view, and on code 123 reads the response code. A 200 shows a success toast and copies the
 * fragment's userInfo into AppState.aboutMeInfo; any other value shows a failure toast.
 */
package com.valravo.popclient.aboutme;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse;

final class ModifyProfileResultHandler implements ServerApi.ResultListener {
    final InformationFragment2 fragment;

    ModifyProfileResultHandler(final InformationFragment2 cd) {
        super();
        fragment = cd;
    }

    @Override
    public final void onResultGot(final Object state, final int code) {
        final ApiResponse resp = (ApiResponse) state;
        fragment.host.hideLoading();
        if (code == 123) {
            switch (resp.getCode()) {
                case 200:
                    final String suggestion = "修改个人资料成功 ";
                    MyApp.showShortToast(suggestion);
                    // The shared copy is replaced only after the server confirms the change with
                    // 200.
                    AppState.aboutMeInfo = (fragment.userInfo);
                    break;
                default:
                    final String unSuggestion = "通信异常，修改个人资料失败  ";
                    MyApp.showShortToast(unSuggestion);
                    break;
            }
        } else {
            // Any code other than 123 goes to showErrorToast without reading resp.
            ApiResponse.showErrorToast(code);
        }
    }
}
