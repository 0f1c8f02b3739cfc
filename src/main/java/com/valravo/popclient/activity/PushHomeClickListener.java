/*
 * On click, starts HomeActivity and then finishes PushActivity, so pressing Back from the home
 * screen does not return to the push screen.
 */
package com.valravo.popclient.activity;

import android.content.Intent;
import android.view.View;

final class PushHomeClickListener implements View.OnClickListener {
    final PushActivity activity;

    PushHomeClickListener(PushActivity pushActivity) {
        this.activity = pushActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, HomeActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
