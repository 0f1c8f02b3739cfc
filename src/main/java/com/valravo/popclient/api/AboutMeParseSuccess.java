/*
 * Parses a successful response into a package object for the listener, falling back to null when
 * the response carries a message or parsing throws.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient;
import com.valravo.popclient.util.ResponseParser;

final class AboutMeParseSuccess implements HttpClient.SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    AboutMeParseSuccess(final ServerApi owner, final ServerApi.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            // A non-null result from parseResultWithMsg takes precedence: the listener gets null
            // with code 5, and parsePackage is never run.
            if (ResponseParser.parseResultWithMsg(result) != null) {
                this.callback.onResultGot(null, 5);
            } else {
                this.callback.onResultGot(ResponseParser.parsePackage(result), 123);
            }
        } catch (Exception e) {
            // An exception thrown anywhere in the try block, whether from a parser or from the
            // listener, ends here with null and 456.
            this.callback.onResultGot(null, 456);
            e.printStackTrace();
        }
    }
}
