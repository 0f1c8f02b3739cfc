/*
 * Receives the package's stock list from the server, installs it in the package and builds the
 * list adapter, then loads the first item into the edit fields when the list has one.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.GoldStockAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.PriceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票列表数据回调处理。
 */
final class StockListCallback implements ServerApi.ResultListener {
	/** 当前类所属发包框弹窗。 */
	private final ThumbInfoPopup owner;

	/**
	 * 创建股票列表数据回调处理。
	 * @param owner 发包框弹窗
	 */
	StockListCallback(ThumbInfoPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void onResultGot(Object object, int statusCode) {
		@SuppressWarnings("unchecked")
		List<PriceInfo> thumbList = (List<PriceInfo>)object;
		// Only status 123 with a list counts as success; otherwise an empty list is used, so later
		// code can still read the items.
		if (thumbList != null && statusCode == 123) {
			owner.thumbPackage.setItems(thumbList);
		} else {
			owner.thumbPackage.setItems(new ArrayList<PriceInfo>());
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
		}
		
		// The adapter is first created here, so the popup's calls on adapter need this callback to
		// have run.
		owner.adapter = new GoldStockAdapter(owner.thumbPackage.getItems(), owner);
		owner.stockListView.setAdapter(owner.adapter);
		if (owner.thumbPackage.getItems().size() > 0) {
			// Suppressed so the setText calls in showStockAt do not save into an item; showStockAt
			// clears the flag again.
			owner.suppressWatch = true;
			owner.showStockAt(0);
			owner.stockListView.setSelection(0);
			owner.selectedIndex = 0;
		}
	}
}
