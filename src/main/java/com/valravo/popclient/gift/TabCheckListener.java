/*
 * Switches GiftActivity between its four content tabs when the radio group's checked button
 * changes. A sound plays on every change. Each of the four known ids then sets selectedIndex to 1
 * through 4 and passes playContentAnimation a Handler that shows the chosen tab once the animation
 * sends its message. Any other id does nothing beyond the sound.
 */
package com.valravo.popclient.gift;

import android.widget.RadioGroup;

import com.valravo.popclient.R;
import com.valravo.popclient.model.Gift;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.SoundPlayer;

import java.util.List;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final GiftActivity activity;

    TabCheckListener(GiftActivity giftActivity) {
        this.activity = giftActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        SoundPlayer.playGuloo();
        switch (i) {
            case R.id.rbThumb:
                this.activity.selectedIndex = 1;
                this.activity.playContentAnimation(new ThumbTabHandler(this));
                AnalyticsEvents.trackEvent("\u3010\u5546\u57ce\u3011\u79c1\u52df\u80a1\u5305\u6807\u7b7e");
                return;
            case R.id.rbDigital:
                AnalyticsEvents.trackEventWithLabel("\u3010\u5546\u57ce-\u661f\u8fb0\u5546\u54c1\u3011\u661f\u8fb0\u5546\u54c1\u6309\u94ae", "\u5546\u57ce");
                this.activity.selectedIndex = 2;
                // Key 1 of dataMap holds the list stored by GiftListCallback, and is null until
                // that reply has arrived.
                List list = (List) this.activity.dataMap.get(Integer.valueOf(1));
                // A single trader product opens its detail page directly
                if (list != null && list.size() == 1 && ((Gift) list.get(0)).getName().contains("操盘手")) {
                    // A list of two gifts, or one gift without that text in its name, falls
                    // through to the sales list path below.
                    this.activity.playContentAnimation(new TrialExchangeHandler(this, list));
                    return;
                }
                // salesAdapter is null until the sales list is built, so items are swapped only
                // when it exists. The tab is shown either way.
                if (this.activity.salesAdapter != null)
                    this.activity.salesAdapter.setItems((List) this.activity.dataMap.get(Integer.valueOf(1)));
                this.activity.playContentAnimation(new RefreshHandler(this));
                return;
            case R.id.rbRechargeActivities:
                this.activity.selectedIndex = 3;
                this.activity.playContentAnimation(new RechargeTabHandler(this));
                AnalyticsEvents.trackEventWithLabel("\u3010\u5546\u57ce\u3011\u5145\u503c\u8d60\u9001\u6d3b\u52a8", "\u5546\u57ce");
                return;
            case R.id.rbExchange:
                this.activity.selectedIndex = 4;
                this.activity.playContentAnimation(new ExchangeTabHandler(this));
                AnalyticsEvents.trackEvent("\u3010\u5546\u57ce-\u91d1\u5e01\u5151\u6362\u3011");
                return;
            default:
                return;
        }
    }
}
