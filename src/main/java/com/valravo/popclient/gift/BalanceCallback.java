/*
 * Receives the account balance requested by GiftActivity.loadAccountInfo and hides the loading
 * layout whatever the outcome. Only a status of 123 stores the Account on the activity and
 * refreshes its gold and silver labels. Any other status shows a network-check toast.
 */
package com.valravo.popclient.gift;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Account;
import com.valravo.popclient.util.AnimationHelper;

final class BalanceCallback implements ServerApi.ResultListener
{
	final GiftActivity activity;

	BalanceCallback(GiftActivity giftactivity)
	{
		activity = giftactivity;
	}

	@Override
	public final void onResultGot(Object dto, int idField)
	{
		Account item = (Account) dto;
		AnimationHelper.getInstance().hideLayout(activity.loadingLayout);
		
		if (idField == 123) {
			activity.accountInfo = item;
			activity.refreshGoldSilver();
		}else{
			MyApp.showShortToast(MyApp.getResources2().getString(
					R.string.check_network_status));
		}
	}
}
