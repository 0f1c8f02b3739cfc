/*
 * Runs on the fragment's uiHandler and re-registers its receive listener, reaching the fragment
 * through two holder links.
 */
package com.valravo.popclient.chat;

final class PostRefreshRunnable implements Runnable {
    final PostRefreshCallback holder;

    PostRefreshRunnable(final PostRefreshCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.holder.fragment.registerReceiveListener();
    }
}
