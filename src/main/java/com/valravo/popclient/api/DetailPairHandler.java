/*
 * Reports a successful detail request through an ErrorCallback that takes two arguments. When the
 * body parses as a TradeInfo, it goes in the first argument. Otherwise the body is parsed again as
 * an ApiResponse2, which goes in the second.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ErrorCallback;
import com.valravo.popclient.model.TradeInfo;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

final class DetailPairHandler implements SuccessCallback {
    final ServerApi owner;
    private final ErrorCallback callback;

    DetailPairHandler(ServerApi server, ErrorCallback listener) {
        this.owner = server;
        this.callback = listener;
    }

    @Override
    public final void onSuccess(String body) {
        if (this.callback != null) {
            TradeInfo empackInfo = ResponseParser.getInstance().parseStockDetail(body);
            if (empackInfo != null) {
                this.callback.onError(empackInfo, null);
            } else {
                // The same body is parsed a second time here. The listener gets null first and
                // whatever parseResultWithMsg returns, possibly null, second.
                this.callback.onError(null, ResponseParser.getInstance().parseResultWithMsg(body));
            }
        }
    }
}
