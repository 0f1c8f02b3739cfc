/*
 * Enables MainActivity's submit button as soon as this box is checked, without the usual state
 * check. Unchecking the box calls updateQuestionnaireState instead.
 */
package com.valravo.popclient.activity;

import android.widget.CompoundButton;

import com.valravo.popclient.MyApp;

final class QuestionnaireCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    QuestionnaireCheckListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            MyApp.logDebug("questionnaire", "打酱油的，可以提交了");
            this.activity.enterButton.setEnabled(true);
            return;
        }
        this.activity.updateQuestionnaireState();
    }
}
