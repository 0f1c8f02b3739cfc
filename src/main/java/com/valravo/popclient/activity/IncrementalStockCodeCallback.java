/*
 * Receives the stock code table from an incremental sync for CourseActivity. A usable result
 * replaces the shared AppState.stockCodes; a result code other than 123 or a null list falls back
 * to CourseActivity.reloadStockCodes to fetch the table again.
 */
package com.valravo.popclient.activity;

import android.util.Log;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.state.AppState;
import com.valravo.popclient.state.MissionUtil;

import java.util.List;

final class IncrementalStockCodeCallback implements ServerApi.ResultListener {
    final CourseActivity activity;

    IncrementalStockCodeCallback(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override // com.valravo.popclient.api.ServerApi.ResultListener
    public final void onResultGot(Object listObj, int resultCode) {
        List stockCodes = (List) listObj;
        if (resultCode != 123 || stockCodes == null) {
            Log.e("market", "增量同步码表失败，使用行情服务器获取码表 ");
            this.activity.reloadStockCodes();
            return;
        }
        // Resets the retry counter that StockCodeCallback raises on each failed full download.
        MissionUtil.loadCount = 0;
        AppState.stockCodes = stockCodes;
        Log.e("market", "增量同步码表数据更新成功 ");
    }
}
