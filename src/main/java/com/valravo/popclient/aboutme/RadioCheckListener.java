/*
 * Plays a click sound and forwards the checked button id to AboutMeActivity.showTab; checks made
 * in code by selectTab play the sound too.
 */
package com.valravo.popclient.aboutme;

import android.widget.RadioGroup;

import com.valravo.popclient.util.SoundPlayer;

final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final AboutMeActivity activity;

    RadioCheckListener(AboutMeActivity bn) {
        activity = bn;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checked) {
        SoundPlayer.playGuloo();
        activity.showTab(checked);
    }
}
