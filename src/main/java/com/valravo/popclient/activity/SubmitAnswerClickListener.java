/*
 * Builds the questionnaire answer string from MainActivity's checkboxes and passes it to
 * submitQuestionnaire.
 */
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
        String problems = "";
        // A checked skip box overrides every other answer, and the answer sent is "-1".
        if (!this.activity.skipCheckBox.isChecked()) {
            for (int i = 0; i < this.activity.problemCheckBoxes.size(); i++) {
                if (this.activity.problemCheckBoxes.get(i).isChecked()) {
                    // Indexes of checked problem boxes are appended with no separator, so boxes 0
                    // and 2 give "02".
                    problems = new StringBuilder(String.valueOf(problems)).append(i).toString();
                }
            }
            // The comma divides the problem part from the risk index. With boxes 0 and 2 and risk
            // box 1 checked the answer is "02,1"; with nothing checked it is ",".
            answer = new StringBuilder(String.valueOf(problems)).append(",").toString();
            for (int j = 0; j < this.activity.riskCheckBoxes.size(); j++) {
                if (this.activity.riskCheckBoxes.get(j).isChecked()) {
                    answer = new StringBuilder(String.valueOf(answer)).append(j).toString();
                    // Setting j to the size ends the loop, so only the first checked risk box is
                    // recorded.
                    j = this.activity.riskCheckBoxes.size();
                }
            }
        } else {
            answer = "-1";
        }
        MyApp.logDebug("questionnaire", "提交问卷:answer=" + answer);
        this.activity.submitQuestionnaire(answer);
    }
}
