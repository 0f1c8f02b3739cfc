/*
 * Cleanup that runs when the verification popup closes. It stops the code countdown and
 * unregisters the SMS content observer from the context's resolver, so neither the timer nor the
 * SMS watch outlives the popup. Both objects are the ones given at construction, so they must be
 * the same instances that were started and registered.
 */
package com.valravo.popclient.util;

import android.content.Context;
import android.widget.PopupWindow;

import com.valravo.popclient.state.SmsObserver;

final class UnregisterObserverOnDismiss implements PopupWindow.OnDismissListener
{

    private final CountdownHelper.Countdown  countdown;
    private final Context          context;
    private final SmsObserver      observer;

    @Override
    public final void onDismiss()
    {
        countdown.stop();
        context.getContentResolver().unregisterContentObserver(observer);
    }

    UnregisterObserverOnDismiss(DialogUtil owner1, CountdownHelper.Countdown countDown1, Context context1, SmsObserver observer1)
    {
        owner = owner1;
        countdown = countDown1;
        context = context1;
        observer = observer1;
    }

    final DialogUtil owner;
}
