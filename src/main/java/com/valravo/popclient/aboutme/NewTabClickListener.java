/*
 * Click listener that switches the given MissionFragment to its new tab by passing newTab to
 * selectTab.
 */
package com.valravo.popclient.aboutme;

import android.view.View;

final class NewTabClickListener implements View.OnClickListener {
    final MissionFragment fragment;

    NewTabClickListener(MissionFragment n) {
        fragment = n;
    }

    @Override
    public final void onClick(View v) {
        fragment.selectTab(fragment.newTab);
    }
}
