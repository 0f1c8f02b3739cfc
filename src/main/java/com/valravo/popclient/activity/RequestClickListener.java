/*
 * Opens the RegisterDialog over CourseActivity's container on click. The dialog gets a
 * RequestHandler, which calls goToLogin on this listener's activity when it receives a message.
 */
package com.valravo.popclient.activity;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.util.RegisterDialog;

final class RequestClickListener implements View.OnClickListener {
    final CourseActivity activity;

    RequestClickListener(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterDialog.getInstance().showRegister(MyApp.getContext(), this.activity.container, new RequestHandler(this));
    }
}
