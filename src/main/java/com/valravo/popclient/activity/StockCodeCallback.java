/*
 * Handles a full stock code table download for CourseActivity, sharing a retry count through
 * MissionUtil.loadCount. A success stores the table and resets the count. A failure raises the
 * count and either retries or shows a load-failed toast.
 */
package com.valravo.popclient.activity;

import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.state.AppState;
import com.valravo.popclient.state.MissionUtil;

import java.util.List;

final class StockCodeCallback implements ServerApi.ResultListener {
    final CourseActivity activity;

    StockCodeCallback(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override // com.valravo.popclient.api.ServerApi.ResultListener
    public final void onResultGot(Object listObj, int resultCode) {
        List stockCodes = (List) listObj;
        if (resultCode == 123 && stockCodes != null) {
            MissionUtil.loadCount = 0;
            AppState.stockCodes = stockCodes;
            Log.e("registerLogin", "股票码表数据更新成功 ");
            return;
        }
        MissionUtil.loadCount++;
        Log.e("market", "码表获取失败：allStocksChartRequestCount=" + MissionUtil.loadCount);
        // Counts 1 to 3 retry, so three failures in a row trigger three reloads and the fourth
        // failure gives up. A success here or in IncrementalStockCodeCallback resets the count to
        // 0.
        if (MissionUtil.loadCount <= 3) {
            this.activity.reloadStockCodes();
        } else {
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.allstockschart_load_failed));
        }
    }
}
