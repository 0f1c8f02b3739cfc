/*
 * Handles clicks on the pack list, but only while the list uses an EmPackMarketAdapter. It looks
 * up the pack at the clicked position, records its name and highlights its row, then shows the
 * pack's info.
 */
package com.valravo.popclient.market;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.adapter.EmPackMarketAdapter;
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.IntentionTagManager;

final class StockItemClickListener implements AdapterView.OnItemClickListener {
	final MarketActivity activity;
	
	StockItemClickListener(MarketActivity marketActivity) {
		activity = marketActivity;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (!(activity.listAdapter instanceof EmPackMarketAdapter)) {
			return;
		}
		AnalyticsEvents.trackEvent("【自选股】<利好股>列表点击");
		
		StockPack pack = (StockPack) ((EmPackMarketAdapter) activity.listAdapter)
				.getStocks().get(position);
		activity.sortIndex = position;
        IntentionTagManager.getInstance().recordPackName(pack.getName());
		((EmPackMarketAdapter) activity.listAdapter)
				.setSelectedPosition(activity.sortIndex);
		// A selected pack, which BuyResultCallback marks after a purchase, also gets a handler
		// that opens panel 4 with its stocks. That handler is attached before the info is shown.
		if (pack.isSelected()) {
			MarketActivity.attachLoadingHandlerFor(activity, new StockItemDetailHandler(this, pack));
			activity.showEmpackInfo(pack);
			activity.btnRecommended.setText("返回包列表 ");
		} else {
			activity.showEmpackInfo(pack);
			activity.btnRecommended.setText("利好股精选");
		}
	}
}
