/*
 * Handles the account lookup made before entering a contest with a chosen stock, either showing a
 * network toast or opening a confirmation dialog. The dialog gets a PayTypeHandler bound to this
 * callback and the same stock, so the user's pay choice later reaches GameActivity.joinContest
 * through that handler.
 */
package com.valravo.popclient.game5000;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Account;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.util.DialogUtil;

final class ContestEntryCallback implements ServerApi.ResultListener {
    final GameActivity activity;
    private final Stock stock;

    ContestEntryCallback(GameActivity activity, Stock stock) {
        this.activity = activity;
        this.stock = stock;
    }

    @Override
    public final void onResultGot(Object data, int resultCode) {
        Account account = (Account) data;
        // Hidden before the result check, so the loading indicator also goes away on failure.
        this.activity.hideLoading();
        // A null account or any code other than 123 shows the network-status toast, not
        // ApiResponse.showErrorToast.
        if (account == null || resultCode != 123) {
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
            return;
        }
        // The account passed here is non-null, because the null case already returned above.
        DialogUtil.getInstance().showGameReassureDialog(this.activity, this.activity.contentLayout, this.stock, account, new PayTypeHandler(this, this.stock));
    }
}
