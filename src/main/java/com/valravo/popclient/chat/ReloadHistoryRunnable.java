/*
 * Runs on the fragment's handler after a reconnect and re-registers its receive listener through
 * the ConnectivityReceiver it came from.
 */
package com.valravo.popclient.chat;

final class ReloadHistoryRunnable implements Runnable {

    final ReloadHistoryPostCallback holder;

    ReloadHistoryRunnable(ReloadHistoryPostCallback reloadHistory2) {
        this.holder = reloadHistory2;
    }

    @Override
    public final void run() {
        holder.holder.fragment.registerReceiveListener();
    }
}
