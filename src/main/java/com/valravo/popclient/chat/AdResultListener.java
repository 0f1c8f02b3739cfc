/*
 * Receives the advertisement lookup result started in CustomerServiceChatFragment.initViews. When
 * it succeeds, it shows the returned image in the fragment's ad WebView, which stays hidden
 * otherwise.
 */
package com.valravo.popclient.chat;

import android.text.TextUtils;
import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.SecurityInfo;

final class AdResultListener implements ServerApi.ResultListener
{
    final CustomerServiceChatFragment fragment;

    AdResultListener(CustomerServiceChatFragment fragment1)
    {
        fragment = fragment1;
    }
    @Override
    public final void onResultGot(Object data, int code)
    {
        SecurityInfo si = (SecurityInfo) data;
        if (si != null)
        {
            // Only code 123 with non-null data shows the ad; any other result leaves the view
            // GONE, as initViews set it.
            if (code == 123)
            {
                // The image address is HTML-escaped before it goes into the src attribute, so
                // quotes in it cannot end the attribute; a null image becomes the text "null"
                // through String.valueOf.
                String html = "<body style='margin: 0;padding: 0;'><div><img id='img' src='"
                        + TextUtils.htmlEncode(String.valueOf(si.getImage()))
                        + "' style='width: 100%;'></div></body>";
                fragment.adWebView.loadData(html, "text/html", "utf-8");
                fragment.adWebView.setVisibility(View.VISIBLE);
            }
        }
    }
}
