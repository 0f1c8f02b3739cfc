package com.valravo.popclient.aboutme;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.SecurityInfo;

/**
 * Passes the result to setAdImage for ad1Image unchanged, whatever the code, including null.
 */
final class UStatsResultHandler implements ServerApi.ResultListener {
    final InformationFragment2 fragment;

    UStatsResultHandler(InformationFragment2 c) {
        fragment = c;
    }

    @Override
    public final void onResultGot(Object result, int code) {
        final SecurityInfo statsInfo = (SecurityInfo) result;
        fragment.showAd(fragment.ad1Image, statsInfo);
    }
}
