package com.valravo.popclient.activity;

import android.view.View;
import android.widget.CheckBox;

import com.valravo.popclient.MyApp;

final class SubmitAnswerClickListener implements View.OnClickListener {
    final MainActivity activity;

    SubmitAnswerClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        String answer;
        String answer2 = "";
        // Answer format is the checked problem indices run together, a comma, then one risk index;
        // problems 0 and 2 with risk 1 give "02,1".
        if (!this.activity.skipCheckBox.isChecked()) {
            for (int i = 0; i < this.activity.problemCheckBoxes.size(); i++) {
                if (this.activity.problemCheckBoxes.get(i).isChecked()) {
                    answer2 = new StringBuilder(String.valueOf(answer2)).append(i).toString();
                }
            }
            answer = new StringBuilder(String.valueOf(answer2)).append(",").toString();
            for (int i2 = 0; i2 < this.activity.riskCheckBoxes.size(); i2++) {
                if (this.activity.riskCheckBoxes.get(i2).isChecked()) {
                    answer = new StringBuilder(String.valueOf(answer)).append(i2).toString();
                    // Ends the loop, so only the first checked risk box is sent.
                    i2 = this.activity.riskCheckBoxes.size();
                }
            }
        } else {
            // A skipped questionnaire is always sent as "-1".
            answer = "-1";
        }
        MyApp.logDebug("questionnaire", "提交问卷:answer=" + answer);
        this.activity.submitQuestionnaire(answer);
    }
}
