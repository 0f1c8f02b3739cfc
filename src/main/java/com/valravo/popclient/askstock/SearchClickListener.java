/*
 * Handles the search button. Members get the stock keyboard, with SearchStockPickListener handling
 * the pick. Non-members instead get the banner reloaded and a usage tag incremented.
 */
package com.valravo.popclient.askstock;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.IntentionTagManager;
import com.valravo.popclient.util.StockKeyboard;

final class SearchClickListener implements View.OnClickListener {
    final AutoAnswerFragment owner;

    SearchClickListener(AutoAnswerFragment autoAnswerFragment) {
        owner = autoAnswerFragment;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsEvents.trackEvent("【问股】<在线问股>打开键盘的按钮");
        // Casts the host to AskStockActivity, so this listener works only when the fragment sits
        // in that activity.
        if (((AskStockActivity) owner.getActivity()).isMember) {
        	StockKeyboard.getInstance().showKeyboard(MyApp.getContext(), owner.welcomeLayout, new SearchStockPickListener(this));
        } else {
        	((AskStockActivity) owner.getActivity()).loadBanner();
    		IntentionTagManager.getInstance();
        	IntentionTagManager.incrementTag("TAB_AUTO_ANSWER_COUNT");
		}
    }
}
