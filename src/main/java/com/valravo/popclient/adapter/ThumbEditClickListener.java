/*
 * Handles a pack row's edit button. It opens the task popup, owned by the adapter's activity and
 * anchored to the adapter's editView, for the StockRank captured at bind time. It passes a new
 * ThumbEditHandler so popup results can refresh the list.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.util.DialogUtil;

final class ThumbEditClickListener implements View.OnClickListener {
	private final StockRank item;
	final ThumbAdapter adapter;

	ThumbEditClickListener(ThumbAdapter adapter, StockRank stockRank) {
		this.adapter = adapter;
		this.item = stockRank;
	}

	public void onClick(View v) {
		DialogUtil.getInstance().showTaskPopup(adapter.activity,
				adapter.editView, item,
				new ThumbEditHandler(this));

	}
}
