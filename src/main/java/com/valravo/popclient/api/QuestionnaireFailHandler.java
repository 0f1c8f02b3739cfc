/*
 * On failure, logs the status code under the "questionnaire" tag and reports null with 456. Both
 * the log and the report happen only when a listener exists.
 */
package com.valravo.popclient.api;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class QuestionnaireFailHandler implements FailureCallback {
    final ServerApi owner;
    private final ResultListener callback;

    QuestionnaireFailHandler(ServerApi server, ResultListener listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onFailure(String statusCode) {
        if (this.callback != null) {
            Log.e("questionnaire", "postQuestionnaire onFail：通信失败：statusCode=" + statusCode);
            this.callback.onResultGot(null, 456);
        }
    }
}
