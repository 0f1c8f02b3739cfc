/*
 * Receives the pay-type choice from the contest confirmation dialog and joins the contest for the
 * stored stock with the matching ticket type.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.Stock;
import com.valravo.popclient.state.AnalyticsEvents;

final class PayTypeHandler extends Handler {
    final ContestEntryCallback owner;
    private final Stock stock;

    PayTypeHandler(ContestEntryCallback owner, Stock stock) {
        this.owner = owner;
        this.stock = stock;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Starts at 1: msg.what 1 keeps it, 0 changes it to 0, and any other value still joins
        // with type 1 but records no pay-button event.
        int ticketType = 1;
        if (msg.what == 1) {
            AnalyticsEvents.trackEvent("【参加比赛】金币币参赛按钮");
        } else if (msg.what == 0) {
            ticketType = 0;
            AnalyticsEvents.trackEvent("【参加比赛】银币参赛按钮");
        }
        // Runs for every message, and the confirmation event is tracked after the join call.
        GameActivity.joinContest(this.owner.activity, this.stock.getStockCode(), this.stock.getStockName(), ticketType);
        AnalyticsEvents.trackEvent("【参加比赛】确认参赛");
    }
}
