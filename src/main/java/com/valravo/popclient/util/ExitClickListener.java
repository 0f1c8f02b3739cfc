/*
 * Exit confirmation handler that closes the dialog, finishes the activity and then calls
 * MyApp.exitApp. The dialog is dismissed first so its window is not left attached to a finishing
 * activity.
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.valravo.popclient.MyApp;

final class ExitClickListener implements View.OnClickListener
{

    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
        activity.finish();
        MyApp.exitApp();
    }

    ExitClickListener(DialogUtil owner1, Dialog dialog1, Activity activity1)
    {
        owner = owner1;
        dialog = dialog1;
        activity = activity1;
    }

    private final Activity activity;
    private final Dialog dialog;
    final DialogUtil owner;
}
