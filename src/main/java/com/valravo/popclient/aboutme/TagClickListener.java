/*
 * On each click, passes the string given at construction unchanged to
 * ViewPagerActivity.showMessage.
 */
package com.valravo.popclient.aboutme;

import android.view.View;

import com.valravo.popclient.activity.ViewPagerActivity;

final class TagClickListener implements View.OnClickListener {
    private final String tag;
    final InformationFragment2 fragment;

    TagClickListener(InformationFragment2 re, String st) {
        fragment = re;
        tag = st;
    }

    @Override
    public final void onClick(View v) {
        ViewPagerActivity.showMessage(tag);
    }
}
