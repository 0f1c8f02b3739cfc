/*
 * Sends the user to login through CourseActivity.goToLogin on every click, whichever view was
 * clicked.
 */
package com.valravo.popclient.activity;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final CourseActivity activity;

    RefreshClickListener(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.goToLogin();
    }
}
