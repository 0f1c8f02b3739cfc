/*
 * On a long click, shows the app key in a toast and calls getTagsJson without using its return
 * value.
 */
package com.valravo.popclient.activity;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.IntentionTagManager;

final class MainLongClickListener implements View.OnLongClickListener {
    final MainActivity activity;

    MainLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        MyApp.showShortToast(Settings.appKey);
        IntentionTagManager.getInstance().getTagsJson();
        // Returning false reports the long click as not consumed, so Android may still deliver a
        // normal click afterwards.
        return false;
    }
}
