/*
 * Logs the body and forwards it as an unparsed String with 123. The listener is called without a
 * check, so it must be non-null.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;

final class QuestionnaireHandler implements SuccessCallback {
    final ServerApi owner;
    private final ResultListener callback;

    QuestionnaireHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        Log.e("questionnaire", "postQuestionnaire onSuccess :result=" + body);
        this.callback.onResultGot(body, 123);
    }
}
