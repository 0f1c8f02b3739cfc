/*
 * Copies fetched quotes into a stock pack: the price and increase of each quote go into the pack's
 * stock at the same index, then the list is redrawn. Pairing is by position only, so the quote
 * list must come in the pack's order.
 */
package com.valravo.popclient.market;

import android.util.Log;
import android.view.View;

import com.valravo.popclient.api.ServerApi.ListCallback;
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.model.RecommendedStock;
import com.valravo.popclient.model.Stock;

import java.util.List;

/**
 * 股包中各股票行情获取结果回调
 * 把收到的个股行情写入股包内对应项，并刷新列表
 */
final class StockQuoteCallback implements ListCallback {

    final MarketActivity activity;
    private final StockPack packageInfo;

    StockQuoteCallback(MarketActivity activity, StockPack packageInfo) {
        this.activity = activity;
        this.packageInfo = packageInfo;
    }

    @Override
    public final void onListLoaded(List stocks) {

        activity.loadingLeft.setVisibility(View.GONE);
        Log.e("empack", "利好股包内各股行情获取成功：stocks=" + stocks);
        // A null quote list skips the copy but still redraws; e.g. a three-quote reply updates
        // pack items 0 to 2 and leaves any later items as they were.
        if (stocks != null) {
            for (int i = 0; i < stocks.size(); i++) {
                ((RecommendedStock) packageInfo.getStocks().get(i))
                    .setPrice(((Stock) stocks.get(i)).getPrice());
                ((RecommendedStock) packageInfo.getStocks().get(i))
                    .setIncrease(((Stock) stocks.get(i)).getIncrease());
            }
        }
        if (activity.listAdapter != null) {
            activity.listAdapter.notifyDataSetChanged();
        }
    }
}
