/*
 * Any check change on this button makes MainActivity re-evaluate its questionnaire state; neither
 * the button nor its new checked value is passed on.
 */
package com.valravo.popclient.activity;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    CheckChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.updateQuestionnaireState();
    }
}
