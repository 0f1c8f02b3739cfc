/*
 * Replaces the fragment's locally loaded UserInfo with the server copy and redraws the views, but
 * only for a non-null result with code 123; otherwise the stored values stay on screen.
 */
package com.valravo.popclient.aboutme;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.UserInfo;

final class UserInfoCallback implements ServerApi.ResultListener {
    final InformationFragment fragment;

    UserInfoCallback(InformationFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onResultGot(Object result, int i) {
        UserInfo response = (UserInfo) result;
        // The vip flag is read before the swap and copied back, so the server copy does not change
        // the local auto-login choice.
        boolean vip = fragment.userInfo.isVip();
        if (response != null && i == 123) {
            fragment.userInfo = response;
            fragment.userInfo.setVip(vip);
            fragment.refreshViews();
        }
    }
}
