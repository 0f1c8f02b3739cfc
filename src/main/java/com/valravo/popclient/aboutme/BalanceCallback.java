/*
 * Receives the balance result requested by InformationFragment.loadBalance, clears the loading
 * indicator that call showed, and either fills the balance texts or shows a network-status toast.
 */
package com.valravo.popclient.aboutme;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Account;

final class BalanceCallback implements ServerApi.ResultListener {
    final InformationFragment fragment;

    BalanceCallback(InformationFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onResultGot(Object result, int i) {
        Account response = (Account) result;
        fragment.activity.hideLoading();
        // Only code 123 updates the texts; a null Account with that code changes nothing, since
        // showBalance ignores null.
        if (i == 123) {
            InformationFragment.showBalance(fragment, response);
        } else {
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
        }
    }
}
