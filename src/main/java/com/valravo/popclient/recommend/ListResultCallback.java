/*
 * Fills the activity's video grid when the list request returns. The loading animation is hidden
 * first. A result with request code 123 and a non-null list becomes a fresh adapter; anything else
 * shows the empty view with its no-data text.
 */
package com.valravo.popclient.recommend;

import com.valravo.popclient.adapter.EmVideoGridAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.StockDetail;
import com.valravo.popclient.util.EmptyViewHelper;

import java.util.List;

/**
 * 网络调用回调
 * 
 */
final class ListResultCallback implements ServerApi.ResultListener {

	final FocusActivity activity;
	
	ListResultCallback(FocusActivity activity){
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResultGot(Object result, int requestCode) {

		List<StockDetail> resultList = (List<StockDetail>) result;

		activity.hideLoading();

		if (null != resultList && requestCode == 123) {

			// Each successful load replaces the previous adapter, and VideoItemClickListener reads
			// items back from this field. An empty but non-null list still takes this path and
			// shows an empty grid.
			activity.adapter = new EmVideoGridAdapter(resultList);

			activity.listView.setAdapter(activity.adapter);

			activity.showContent();
			
			EmptyViewHelper.getInstance().hide(activity.emptyLayout);

		} else {

			EmptyViewHelper.getInstance().show(activity.emptyLayout, "暂无数据");
		}

	}
}
