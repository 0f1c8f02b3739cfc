/*
 * Handles the server reply to a gift purchase made from the sales list and updates GiftActivity.
 * The loading layout is hidden first in every case. The reply then decides between a failure
 * toast, the success path, or a price animation.
 */
package com.valravo.popclient.gift;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.model.Gift;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.SoundPlayer;

final class BuyGiftCallback implements ServerApi.ResultListener {
    final GiftActivity activity;
    /**
     * Index into salesAdapter's items, read only on a 404 reply to look up the gift's price.
     */
    private final int position;

    BuyGiftCallback(GiftActivity giftActivity, int i) {
        this.activity = giftActivity;
        this.position = i;
    }

    @Override
    public final void onResultGot(Object obj, int i) {
        ApiResponse apiResponse = (ApiResponse) obj;
        AnimationHelper.getInstance().hideLayout(this.activity.loadingLayout);
        // A null reply or any result code other than 123 counts as a failed request. A reply with
        // a code other than 200 or 404 changes nothing beyond the hidden loading layout.
        if (apiResponse == null || i != 123) {
            MyApp.showShortToast("buyGift request failed !");
        } else if (apiResponse.getCode() == 200) {
            SoundPlayer.playSound(R.raw.coin);
            this.activity.messageHandler.sendEmptyMessage(6);
            this.activity.refreshGoldSilver();
            AnalyticsEvents.trackEvent("\u3010\u5546\u57ce-\u661f\u8fb0\u5546\u54c1\u3011\u8d2d\u4e70\u6210\u529f");
        } else if (apiResponse.getCode() == 404) {
            // The list is read when the reply arrives, so position must still be valid in
            // salesAdapter's current items at that moment.
            this.activity.animateAt(((Gift) this.activity.salesAdapter.getItems().get(this.position)).getPrice());
        }
    }
}
