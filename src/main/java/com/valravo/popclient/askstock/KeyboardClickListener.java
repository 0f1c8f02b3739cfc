/*
 * Logs an analytics event and opens the stock keyboard over the welcome layout when the keyboard
 * button is tapped. A picked stock goes to KeyboardStockPickListener, which starts the
 * confirmation flow.
 */
package com.valravo.popclient.askstock;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.StockKeyboard;

final class KeyboardClickListener implements View.OnClickListener {
    final AutoAnswerFragment owner;

    KeyboardClickListener(AutoAnswerFragment autoAnswerFragment) {
        owner = autoAnswerFragment;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsEvents.trackEvent("【问股】<在线问股>打开键盘的按钮");
        StockKeyboard.getInstance().showKeyboard(MyApp.getContext(), owner.welcomeLayout, new KeyboardStockPickListener(this));
    }
}
