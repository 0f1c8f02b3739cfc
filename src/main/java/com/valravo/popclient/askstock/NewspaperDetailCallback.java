/*
 * Handles an issue-detail response for AskStockNewspaperFragment. With requestCode 123 and a
 * non-null detail, it swaps the grid panel for the detail panel and fills in the title, formatted
 * date and HTML body. Otherwise it restores the grid view and shows the buy-newspaper dialog,
 * whose NewspaperRetryHandler then opens the purchase dialog.
 */
package com.valravo.popclient.askstock;

import android.text.Html;
import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Notification2;
import com.valravo.popclient.util.DateUtils;
import com.valravo.popclient.util.DialogUtil;

final class NewspaperDetailCallback implements ServerApi.ResultListener {
	
	final AskStockNewspaperFragment owner;
	
	NewspaperDetailCallback(AskStockNewspaperFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onResultGot(Object result, int requestCode) {
		
		Notification2 newspaperDetail = (Notification2) result;
		owner.host.hideLoading();
		if (requestCode == 123 && newspaperDetail != null) {
			
			owner.newspaperLayout.setVisibility(View.GONE);
			owner.contentLayout.setVisibility(View.VISIBLE);
			// getType supplies the title and getTime the date; formatDate receives the pattern
			// first and the time second.
			owner.titleView.setText(newspaperDetail.getType());
			owner.dateView.setText(DateUtils.getInstance().formatDate("yyyy-MM-dd", newspaperDetail.getTime()));
			// The value is wrapped in html and body tags before Html.fromHtml turns it into styled
			// text.
			owner.contentView.setText(
					Html.fromHtml(
							"<html>"
							+ "<body>"
							+ newspaperDetail.getValue()
							+ "</body>"
							+ "</html>"
							)
					);
		} else {
			
			owner.contentLayout.setVisibility(View.GONE);
			owner.newspaperLayout.setVisibility(View.VISIBLE);
			owner.listLayout.setVisibility(View.VISIBLE);
			// Passing this callback lets NewspaperRetryHandler reach the fragment through
			// owner.owner.
			DialogUtil.getInstance().showBuyNewspaperDialog(MyApp.getContext(), 
					owner.getRootView(), new NewspaperRetryHandler(this));
		}
	}
}
