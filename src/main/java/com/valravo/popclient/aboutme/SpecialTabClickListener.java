/*
 * Click listener that switches the given MissionFragment to its special tab by passing specialTab
 * to selectTab.
 */
package com.valravo.popclient.aboutme;

import android.view.View;

final class SpecialTabClickListener implements View.OnClickListener {
    final MissionFragment fragment;

    SpecialTabClickListener(MissionFragment i) {
        fragment = i;
    }

    @Override
    public final void onClick(View v) {
        fragment.selectTab(fragment.specialTab);
    }
}
