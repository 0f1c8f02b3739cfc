package com.valravo.popclient.aboutme;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.SecurityInfo;

/**
 * Passes the result to setAdImage for ad4Image unchanged, whatever the code, including null.
 */
final class XStatsResultHandler implements ServerApi.ResultListener {
    final InformationFragment2 fragment;

    XStatsResultHandler(InformationFragment2 c) {
        fragment = c;
    }

    @Override
    public final void onResultGot(Object result, int code) {
        final SecurityInfo statsInfo = (SecurityInfo) result;
        fragment.showAd(fragment.ad4Image, statsInfo);
    }
}
