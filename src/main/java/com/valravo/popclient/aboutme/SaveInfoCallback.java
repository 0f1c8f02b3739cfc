package com.valravo.popclient.aboutme;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse;

final class SaveInfoCallback implements ServerApi.ResultListener {
    final InformationFragment fragment;

    SaveInfoCallback(InformationFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onResultGot(Object result, int i) {
        ApiResponse responseData = (ApiResponse) result;
        fragment.activity.hideLoading();
        // The response is read only with code 123. Status 200 publishes userInfo to
        // AppState.aboutMeInfo. Other codes go to showErrorToast, and with 123 a null response
        // throws.
        if (i == 123) {
            if (responseData.getCode() == 200) {
                MyApp.showShortToast("修改个人资料成功 ");
                AppState.aboutMeInfo = fragment.userInfo;
            } else {
                MyApp.showShortToast("通信异常，修改个人资料失败  ");
            }
        } else {
            ApiResponse.showErrorToast(i);
        }
    }
}
