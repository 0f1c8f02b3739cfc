/*
 * Listener that routes a server result into the fragment's ad3Image view by calling
 * InformationFragment2.showAd with that view and the result.
 */
package com.valravo.popclient.aboutme;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.SecurityInfo;

/**
 * Passes the result to showAd for ad3Image unchanged, whatever the code, including null.
 */
final class Ad3ResultHandler implements ServerApi.ResultListener {
    final InformationFragment2 fragment;

    Ad3ResultHandler(InformationFragment2 c) {
        fragment = c;
    }

    @Override
    public final void onResultGot(Object result, int code) {
        // A non-null result of any other type throws ClassCastException here, before showAd is
        // reached.
        final SecurityInfo ad = (SecurityInfo) result;
        fragment.showAd(fragment.ad3Image, ad);
    }
}
