/*
 * Holds a page number and, when run, logs it and passes it to PageNavigator.goSomewhere.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.util.PageNavigator;

final class DestPageRunnable implements Runnable {
    final MainActivity activity;
    /**
     * Fixed at construction, so every run goes to the same page.
     */
    private final int destPage;

    DestPageRunnable(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.destPage = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MyApp.logDebug("getuipush", "getExtras():=>获取到Notification传来的destPage:" + this.destPage);
        PageNavigator.goSomewhere(this.destPage);
    }
}
