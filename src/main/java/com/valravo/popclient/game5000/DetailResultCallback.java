/*
 * Shows a game result dialog anchored on the rlContent view for a fetched GameResult, or an error
 * toast when the call fails.
 */
package com.valravo.popclient.game5000;

import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.model.GameResult;
import com.valravo.popclient.util.DialogUtil;

final class DetailResultCallback implements ServerApi.ResultListener {
    final GameActivity activity;

    DetailResultCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultGot(Object data, int resultCode) {
        GameResult gameResult = (GameResult) data;
        // Loading is hidden first, so it is cleared on both paths.
        this.activity.hideLoading();
        // Only code 123 opens the dialog, and gameResult is passed on as received, with no null
        // check here.
        if (resultCode == 123) {
            DialogUtil.getInstance().showGameResultDialog(this.activity, gameResult, this.activity.findViewById(R.id.rlContent));
        } else {
            ApiResponse.showErrorToast(resultCode);
        }
    }
}
