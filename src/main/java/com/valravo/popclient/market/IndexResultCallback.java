/*
 * Hands the index list to initIndexes only when state is 123 and the list has at least one item;
 * every other case, an empty list included, shows the same failure toast.
 */
package com.valravo.popclient.market;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi.ResultListener;

import java.util.List;

/**
 * 获取大盘指数结果回调
 */
final class IndexResultCallback implements ResultListener {

    final MarketActivity activity;

    IndexResultCallback(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onResultGot(Object result, int state) {
		// The cast runs before the state check, so result must be a List or null even on failure.
		List indexes = (List) result;
		if (state == 123) {
            if (indexes != null && indexes.size() > 0) {
                activity.initIndexes(indexes);
            } else {
                MyApp.showShortToast("获取四大指数失败");
            }
        } else {
            MyApp.showShortToast("获取四大指数失败");
        }
	}
}
