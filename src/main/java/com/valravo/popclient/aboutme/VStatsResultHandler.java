package com.valravo.popclient.aboutme;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.SecurityInfo;

/**
 * Passes the result to setAdImage for ad2Image unchanged, whatever the code, including null.
 */
final class VStatsResultHandler implements ServerApi.ResultListener {
    final InformationFragment2 fragment;

    VStatsResultHandler(InformationFragment2 c) {
        fragment = c;
    }

    @Override
    public final void onResultGot(Object result, int code) {
        final SecurityInfo statsInfo = (SecurityInfo) result;
        fragment.showAd(fragment.ad2Image, statsInfo);
    }
}
