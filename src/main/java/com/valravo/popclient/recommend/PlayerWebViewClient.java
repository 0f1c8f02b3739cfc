/*
 * Reports player page load state to LetvPlayer's handler: a finished page sends 1007 to start
 * playback, and a load error sends 1008 to show the failure dialog.
 */
package com.valravo.popclient.recommend;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 播放页面加载状态监听.
 */

class PlayerWebViewClient extends WebViewClient {

    final LetvPlayer player;

    PlayerWebViewClient(LetvPlayer player) {
        this.player = player;
    }

    /**
     * Returning true keeps the WebView from following any link, so it stays on the player page.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("MyWebViewPlayer", "onPageFinished " + url);
        super.onPageFinished(view, url);
        player.handler.sendEmptyMessage(1007);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        Log.i("MyWebViewPlayer", "onReceivedError errorCode:" + errorCode
                + ";description:" + description + ";failingUrl:" + failingUrl);
        player.handler.sendEmptyMessage(1008);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
