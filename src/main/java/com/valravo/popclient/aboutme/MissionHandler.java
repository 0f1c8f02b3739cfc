/*
 * Turns a tab code into grid content for the owning MissionFragment. Codes 1, 2 and 3 match the
 * values selectTab passes for the new, daily and special tabs. They read MissionManager's first,
 * second and third type lists in turn.
 */
package com.valravo.popclient.aboutme;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.adapter.MissionAdapter;
import com.valravo.popclient.aboutme.data.MissionManager;

final class MissionHandler extends Handler {
    final MissionFragment fragment;

    MissionHandler(MissionFragment n) {
        fragment = n;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A null or empty list shows the no-data panel. Otherwise a new MissionAdapter on that
        // list replaces both the grid's adapter and the fragment's adapter field, so each tab
        // switch builds a fresh adapter.
        switch (msg.what) {
            case 1:
                if (MissionManager.firstTypeMissions == null || MissionManager.firstTypeMissions.size() == 0) {
                    fragment.setNoDataVisible(true);
                } else {
                    fragment.setNoDataVisible(false);
                    fragment.adapter = new MissionAdapter();
                    fragment.adapter.setItems(MissionManager.firstTypeMissions);
                    fragment.missionGrid.setAdapter(fragment.adapter);
                }
                break;
            case 2:
                if (MissionManager.secondTypeMissions == null || MissionManager.secondTypeMissions.size() == 0) {
                    fragment.setNoDataVisible(true);
                } else {
                    fragment.setNoDataVisible(false);
                    fragment.adapter = new MissionAdapter();
                    fragment.adapter.setItems(MissionManager.secondTypeMissions);
                    fragment.missionGrid.setAdapter(fragment.adapter);
                }
                break;
            case 3:
                if (MissionManager.thirdTypeMissions == null || MissionManager.thirdTypeMissions.size() == 0) {
                    fragment.setNoDataVisible(true);
                } else {
                    fragment.setNoDataVisible(false);
                    fragment.adapter = new MissionAdapter();
                    fragment.adapter.setItems(MissionManager.thirdTypeMissions);
                    fragment.missionGrid.setAdapter(fragment.adapter);
                }
                break;
            // An unknown code leaves only the no-data panel visible.
            default:
                fragment.setNoDataVisible(true);
                break;
        }
    }
}
