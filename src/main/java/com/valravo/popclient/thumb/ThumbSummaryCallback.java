/*
 * Fills the gold and silver amounts in MyThumbFragment's list header from the account summary.
 * Only a non-null Account with code 123 updates the views; any other result leaves them as they
 * were.
 */
package com.valravo.popclient.thumb;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Account;

class ThumbSummaryCallback implements ServerApi.ResultListener {
	final MyThumbFragment fragment;

	ThumbSummaryCallback(MyThumbFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResultGot(Object obj, int relCode) {
		Account account = (Account) obj;
		if (account != null && relCode == 123) {
			fragment.goldAmountView.setText(account.getGold() + "");
			fragment.silverAmountView.setText(account.getSilver() + "");
		}
	}

}
