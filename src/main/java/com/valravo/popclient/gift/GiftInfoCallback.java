/*
 * Handles the account reply requested before an exchange. On success the Account is stored in
 * accountInfo, then confirmExchange runs with the saved RechargeConfig and that account.
 */
package com.valravo.popclient.gift;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Account;
import com.valravo.popclient.model.RechargeConfig;

final class GiftInfoCallback implements ServerApi.ResultListener {
    final GiftActivity activity;
    private final RechargeConfig config;

    GiftInfoCallback(GiftActivity giftActivity, RechargeConfig rechargeConfig) {
        this.activity = giftActivity;
        this.config = rechargeConfig;
    }

    @Override
    public final void onResultGot(Object obj, int i) {
        Account account = (Account) obj;
        // On a null account or a result code other than 123, confirmExchange never runs and
        // accountInfo keeps its old value.
        if (account == null || i != 123) {
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
            return;
        }
        this.activity.accountInfo = account;
        this.activity.confirmExchange(this.config, account);
    }
}
