/*
 * When run, it calls MainActivity's static recycleDoorBitmaps with the activity it was built with.
 */
package com.valravo.popclient.activity;

final class MainRefreshRunnable implements Runnable {
    final MainActivity activity;

    MainRefreshRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity.recycleDoorBitmaps(this.activity);
    }
}
