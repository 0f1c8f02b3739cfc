/*
 * Click listener that switches the given MissionFragment to its daily tab by passing dailyTab to
 * selectTab.
 */
package com.valravo.popclient.aboutme;

import android.view.View;

final class DailyTabClickListener implements View.OnClickListener {
    final MissionFragment fragment;

    DailyTabClickListener(MissionFragment i) {
        fragment = i;
    }

    @Override
    public final void onClick(View v) {
        fragment.selectTab(fragment.dailyTab);
    }
}
