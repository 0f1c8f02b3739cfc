/*
 * Forwards the buy and introduce actions of one exchange-list row to GiftActivity. Both paths
 * store the chosen RechargeConfig in pendingGift before startExchange or showExchangeDetail runs.
 */
package com.valravo.popclient.gift;

import com.valravo.popclient.adapter.GiftExchangeAdapter;
import com.valravo.popclient.model.RechargeConfig;

final class CategoryItemListener implements GiftExchangeAdapter.GiftActionListener {
    /**
     * Used only to reach callback.activity.
     */
    final CategoryListCallback callback;

    CategoryItemListener(CategoryListCallback categoryListCallback) {
        this.callback = categoryListCallback;
    }

    @Override
    public final void onBuy(RechargeConfig rechargeConfig) {
        this.callback.activity.pendingGift = rechargeConfig;
        this.callback.activity.startExchange(rechargeConfig);
    }

    @Override
    public final void onIntroduce(RechargeConfig rechargeConfig) {
        this.callback.activity.pendingGift = rechargeConfig;
        this.callback.activity.showExchangeDetail(rechargeConfig);
    }
}
