/*
 * On code 123 with a non-null result, replaces the fragment's userInfo with the server's object
 * and redraws, keeping the VIP flag of the previous object.
 */
package com.valravo.popclient.aboutme;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.UserInfo;

final class UserInfoResultHandler implements ServerApi.ResultListener {
    final InformationFragment2 fragment;

    UserInfoResultHandler(final InformationFragment2 c) {
        fragment = c;
    }

    @Override
    public final void onResultGot(final Object info, final int code) {
        final UserInfo state = (UserInfo) info;
        // Read before the swap so the old flag can be copied onto the new object; failures leave
        // the views and userInfo unchanged.
        final boolean isVipOld = fragment.userInfo.isVip();
        if (state != null && code == 123) {
            fragment.userInfo = state;
            state.setVip(isVipOld);
            fragment.refreshViews();
        }
    }
}
