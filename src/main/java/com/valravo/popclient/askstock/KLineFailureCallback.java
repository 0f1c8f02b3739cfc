/*
 * Reports a failed K-line request by printing its status code to standard output. The fragment's
 * state is left unchanged.
 */
package com.valravo.popclient.askstock;

import com.valravo.popclient.data.HttpClient;

final class KLineFailureCallback implements HttpClient.FailureCallback {
    final AutoAnswerFragment owner;

    KLineFailureCallback(AutoAnswerFragment autoAnswerFragment) {
        owner = autoAnswerFragment;
    }

    @Override
    public final void onFailure(String statusCode) {
        System.out.println("getStockKline:onSuccess:statusCode=" + statusCode);
    }
}
