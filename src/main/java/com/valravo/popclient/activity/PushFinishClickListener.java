/*
 * Finishes PushActivity on click, so the screen below it in the back stack shows again.
 */
package com.valravo.popclient.activity;

import android.view.View;

final class PushFinishClickListener implements View.OnClickListener {
    final PushActivity activity;

    PushFinishClickListener(PushActivity pushActivity) {
        this.activity = pushActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.finish();
    }
}
