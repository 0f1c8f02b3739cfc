/*
 * Links a toggle to sound. Checking it disables SoundPlayer and unchecking it enables SoundPlayer,
 * so the checked state means muted.
 */
package com.valravo.popclient.activity;

import android.widget.CompoundButton;

import com.valravo.popclient.util.SoundPlayer;

final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    ToggleCheckListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SoundPlayer.disableSound();
        } else {
            SoundPlayer.enableSound();
        }
    }
}
