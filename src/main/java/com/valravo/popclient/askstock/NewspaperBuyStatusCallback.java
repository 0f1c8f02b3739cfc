/*
 * Handles the fetch of the first issue sent by NewspaperListCallback. When requestCode is 123 and
 * a detail came back, the buy button turns gray, reads 已订阅 and loses its click listener, so it can
 * no longer be pressed. Any other result leaves the button as it was, apart from hiding loading.
 */
package com.valravo.popclient.askstock;

import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Notification2;

final class NewspaperBuyStatusCallback implements ServerApi.ResultListener {
	
	final AskStockNewspaperFragment owner;
	
	NewspaperBuyStatusCallback(AskStockNewspaperFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onResultGot(Object result,
			int requestCode) {
		
		Notification2 newspaperDetail = (Notification2) result;
		owner.host.hideLoading();
		if (requestCode == 123 && newspaperDetail != null) {
			
			owner.buyButton.setBackgroundResource(R.drawable.bg_common_gray_round);
			owner.buyButton.setText("已订阅");
			owner.buyButton.setOnClickListener(null);
		}
	}
}
