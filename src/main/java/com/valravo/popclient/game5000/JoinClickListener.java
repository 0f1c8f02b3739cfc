/*
 * Starts the join-room flow from the join button; ClickThrottle guards it, so rapid repeat taps
 * that it rejects do nothing.
 */
package com.valravo.popclient.game5000;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.ClickThrottle;

final class JoinClickListener implements View.OnClickListener {
    final GameActivity activity;

    JoinClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (ClickThrottle.isClickAllowed()) {
            AnalyticsEvents.trackEvent("【参加比赛】马上参赛按钮");
            // Stores this screen's content layout in the static MyApp.view before joinRoom runs,
            // so any code reading that field then sees this layout.
            MyApp.view = this.activity.contentLayout;
            GameActivity.joinRoom(this.activity);
        }
    }
}
