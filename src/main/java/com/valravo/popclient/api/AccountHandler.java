/*
 * Turns a successful response body into a StringPair with ResponseParser.parseQualification and
 * hands it to a ResultListener. A parsed value goes out with 123; when parsing yields nothing,
 * null goes out with 456.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.StringPair;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class AccountHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    AccountHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        // Parsing happens only inside this guard, so with no listener the body is not even parsed.
        if (this.callback != null) {
            StringPair result = ResponseParser.getInstance().parseQualification(body);
            if (result != null) {
                this.callback.onResultGot(result, 123);
            } else {
                this.callback.onResultGot(null, 456);
            }
        }
    }
}
