/*
 * Keeps link navigation from the ad page inside the same WebView: each requested URL is loaded
 * there, and returning true tells the WebView the load was handled.
 */
package com.valravo.popclient.chat;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlOverrideClient extends WebViewClient
{
    final CustomerServiceChatFragment fragment;

    UrlOverrideClient(CustomerServiceChatFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}
