/*
 * Handles the price response that AskStockNewspaperFragment requests first. With requestCode 123
 * and a PackBase, it stores priceInfo, fills in the description and price text, and requests the
 * issue list. Otherwise it hides the unopened layout and the chain stops.
 */
package com.valravo.popclient.askstock;

import android.text.Html;
import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.PackBase;

final class NewspaperPriceCallback implements ServerApi.ResultListener {
	
	final AskStockNewspaperFragment owner;
	
	NewspaperPriceCallback(AskStockNewspaperFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onResultGot(Object result,
			int requestCode) {
		PackBase priceData = (PackBase) result;
		
		owner.host.hideLoading();
		if (requestCode == 123 && priceData != null) {
			// Must be stored before the list request, because later order and dialog code reads
			// priceInfo.
			owner.priceInfo = priceData;
			owner.descView.setText(owner.priceInfo.getDesc());					
			// getRank is shown as the gold price per week and getCount as the silver price per
			// week, each in its own font color.
			owner.priceView.setText(Html.fromHtml("<font color ='#FFDD00'>" + owner.priceInfo.getRank()
					+ "</font>金币/周 或 <font color ='#D1E5EC'>" + owner.priceInfo.getCount() + "</font>银币/周"));
			owner.descView.setText(owner.priceInfo.getDesc());
	
			// Loading is shown again because NewspaperListCallback hides it when the list arrives.
			owner.host.showLoading();
			ServerApi.getInstance().fetchDailyAnalysisList(new NewspaperListCallback(owner));
		} else {
			
			owner.unopenedLayout.setVisibility(View.GONE);
		}
	}
}
