/*
 * Makes MainActivity's risk checkboxes act as a single-choice group: checking one box unchecks
 * every other box in riskCheckBoxes, and any change then refreshes the questionnaire state.
 */
package com.valravo.popclient.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

final class ExclusiveCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;
    private final CheckBox box;

    ExclusiveCheckListener(MainActivity mainActivity, CheckBox checkBox) {
        this.activity = mainActivity;
        this.box = checkBox;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking leaves the other boxes alone, so a state with no risk box checked can be
        // reached.
        if (isChecked) {
            for (CheckBox checkBox : this.activity.riskCheckBoxes) {
                if (checkBox != this.box) {
                    checkBox.setChecked(false);
                }
            }
        }
        this.activity.updateQuestionnaireState();
    }
}
