/*
 * On a failed quote request, logs and shows a short toast with the same fixed text; nothing on the
 * fragment changes, so the figures already shown stay.
 */
package com.valravo.popclient.fragment;

import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.data.HttpClient;

final class KLineErrorCallback implements HttpClient.FailureCallback {
    final StockKLineFragment fragment;

    KLineErrorCallback(StockKLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String error) {
        Log.e("kline", "获取K线小数据失败！");
        MyApp.showShortToast("获取K线小数据失败！");
    }
}
