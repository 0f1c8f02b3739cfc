/*
 * Grid item click handler for the newspaper list. It logs an analytics event, increments
 * TAG_NEWSPAPER_COUNT, shows loading and fetches the clicked issue's detail.
 * NewspaperDetailCallback hides the loading and shows the detail or the buy dialog.
 */
package com.valravo.popclient.askstock;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Notification2;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.IntentionTagManager;

final class NewspaperItemClickListener implements AdapterView.OnItemClickListener {
	
	final AskStockNewspaperFragment owner;
	
	NewspaperItemClickListener(AskStockNewspaperFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// 每日研报具体条目的点击
		AnalyticsEvents.trackEvent("【问股】 每日研报具体条目点击");
		IntentionTagManager.getInstance().incrementTag("TAG_NEWSPAPER_COUNT");
		
		owner.host.showLoading();
		
		// position indexes adapter.getItems(), so the grid must be bound to that same adapter;
		// each item's name is the key for the detail request.
		ServerApi.getInstance().fetchNewspaperDetail(((Notification2) owner.adapter.getItems().get(position)).getName(), 
				new NewspaperDetailCallback(owner));
	}
	
}
