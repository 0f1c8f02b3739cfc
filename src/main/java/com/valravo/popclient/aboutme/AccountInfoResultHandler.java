/*
 * Receives the account fetch result for InformationFragment2: it shows the balance when code is
 * 123, and otherwise shows a toast asking the user to check the network.
 */
package com.valravo.popclient.aboutme;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Account;

final class AccountInfoResultHandler implements ServerApi.ResultListener {
    final InformationFragment2 fragment;

    AccountInfoResultHandler(InformationFragment2 n) {
        fragment = n;
    }

    @Override
    public final void onResultGot(Object result, int code) {
        Account account = (Account) result;
        // Loading is hidden on both paths, before the result is examined.
        fragment.host.hideLoading();
        if (code == 123) {
            fragment.showBalance(account);
        } else {
            String message = MyApp.getContext().getString(R.string.check_network_status);
            MyApp.showShortToast(message);
        }
    }
}
