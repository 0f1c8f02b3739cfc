/*
 * Lets HomeActivity.checkUpdate be posted or scheduled as a Runnable, running on whichever thread
 * executes it.
 */
package com.valravo.popclient.activity;

final class HomeUpdateRunnable implements Runnable {
    final HomeActivity homeActivity;
    HomeUpdateRunnable(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void run() {
        homeActivity.checkUpdate();
    }
}
