/*
 * Sorts a successful response into three outcomes, checked in order: the "msg" text test, then
 * ResponseParser.parseGameRoom, whose non-null Room goes out with code 123, and otherwise null
 * with code 456.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.util.ResponseParser;

final class MessageSuccessCallback implements SuccessCallback {
    final ServerApi owner;
    private final ServerApi.ResultListener callback;

    MessageSuccessCallback(final ServerApi owner, final ServerApi.ResultListener resultListener) {
        this.owner = owner;
        this.callback = resultListener;
    }

    @Override
    public final void onSuccess(final String s) {
        // A response carrying a message is reported with code 6
        if (s != null && s.contains("msg")) {
            this.callback.onResultGot(null, 6);
            return;
        }
        // A null body skips the "msg" check and reaches the parser.
        final Room parseGameRoom = ResponseParser.parseGameRoom(s);
        if (parseGameRoom != null) {
            this.callback.onResultGot(parseGameRoom, 123);
            return;
        }
        this.callback.onResultGot(null, 456);
    }
}
