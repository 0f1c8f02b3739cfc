/*
 * Fills the activity's announcement view with the text a server call returns, and shows a string
 * resource instead when that text is missing.
 */
package com.valravo.popclient.game5000;

import android.text.TextUtils;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;

final class AnnouncementCallback implements ServerApi.ResultListener {
    final GameActivity activity;

    AnnouncementCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultGot(Object data, int resultCode) {
        String rs = (String) data;
        TextView textView = this.activity.announcementView;
        // TextUtils.isEmpty is true for both null and "", so either case shows the resource string
        // rather than a blank view.
        if (TextUtils.isEmpty(rs)) {
            rs = MyApp.getResources2().getString(R.string.tv_announcement);
        }
        textView.setText(rs);
    }
}
