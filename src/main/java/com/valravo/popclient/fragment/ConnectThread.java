/*
 * Opens the chat connection on its own thread. The host is Settings.serverNet followed by ".13",
 * on port 80, and building an InetSocketAddress from a host string resolves that host.
 */
package com.valravo.popclient.fragment;

import com.valravo.popclient.state.Settings;

import java.net.InetSocketAddress;

final class ConnectThread extends Thread {
    final ChatFragment fragment;

    ConnectThread(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        InetSocketAddress serverAddr = new InetSocketAddress(Settings.serverNet + ".13", 80);
        this.fragment.chat.connect(this.fragment.connector, serverAddr);
    }
}
