/*
 * Handles the newspaper issue list, which is requested after the price and again after a
 * successful order. A non-empty list with requestCode 123 gets a new NewspaperAdapter bound to the
 * grid, and the grid panel is shown. The first issue is then fetched through
 * NewspaperBuyStatusCallback to set the buy button's state. A null or empty list, or any other
 * requestCode, hides the list layout.
 */
package com.valravo.popclient.askstock;

import android.view.View;

import com.valravo.popclient.adapter.NewspaperAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Notification2;

import java.util.List;

final class NewspaperListCallback implements ServerApi.ResultListener {
	
	final AskStockNewspaperFragment owner;
	
	NewspaperListCallback(AskStockNewspaperFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onResultGot(Object result,
			int requestCode) {
		List<Notification2> list = (List<Notification2>) result;
		owner.host.hideLoading();
		if (requestCode == 123 && list != null 
				&& list.size() > 0) {
			
			// 初始化界面
			owner.adapter = new NewspaperAdapter();
			owner.adapter.setItems(list);
			owner.newspaperGrid.setAdapter(owner.adapter);
			owner.newspaperGrid.setVisibility(View.VISIBLE);
			owner.contentLayout.setVisibility(View.GONE);
			owner.newspaperLayout.setVisibility(View.VISIBLE);
			owner.listLayout.setVisibility(View.VISIBLE);
			
			if (owner.adapter != null) {
				if (owner.adapter.getItems().size() != 0) {
					
					// 能读取第一条研报即视为已订阅
					owner.host.showLoading();
					
					// Only item 0 is fetched; a successful fetch is what marks the buy button as
					// subscribed.
					ServerApi.getInstance().fetchNewspaperDetail(
							((Notification2) owner.adapter.getItems().get(0)).getName(), 
							new NewspaperBuyStatusCallback(owner));
				}
			}
		} else {
			// The grid panel stays visible with its list hidden, so the price and buy button can
			// still be seen.
			owner.contentLayout.setVisibility(View.GONE);
			owner.newspaperLayout.setVisibility(View.VISIBLE);
			owner.listLayout.setVisibility(View.GONE);
		}
	}
}
