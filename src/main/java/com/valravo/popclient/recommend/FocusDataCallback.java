/*
 * Handles the server reply for the focus list. Loading is hidden first in every case. Then either
 * the activity's data list is replaced with the returned packs and re-rendered, or the empty view
 * is shown with a no-data message.
 */
package com.valravo.popclient.recommend;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.util.EmptyViewHelper;

import java.util.List;

final class FocusDataCallback implements ResultListener {

    final FocusActivity activity;

    FocusDataCallback(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultGot(Object result, int responseCode) {
        List<StockPack> packlist = (List<StockPack>) result;
        activity.hideLoading();

        // Only response code 123 with a non-null list counts as data; anything else shows the
        // empty view.
        if(responseCode == 123 && packlist != null){
            EmptyViewHelper.getInstance().hide(activity.emptyLayout);
            activity.dataList.clear();
            activity.dataList.addAll(packlist);
            activity.renderList(activity.dataList);

        } else {
            EmptyViewHelper.getInstance().show(activity.emptyLayout, "暂无数据");
        }
    }
}
