/*
 * On request failure, reports a null pack list with code 456 and then prints the failure text to
 * standard output.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.FailureCallback;

final class SellingPackFailCallback implements FailureCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    SellingPackFailCallback(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String s) {
        SellingPackFailCallback.this.callback.onResultGot(null, 456);
        // Printing follows the report, so it happens only if the listener call returns normally.
        System.out.println("商城--在售私募包 失败：" + s);
    }
}
