/*
 * Click listener that routes a tap to NavController's shared back handling.
 */
package com.valravo.popclient.state;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        NavController.handleBack();
    }
}
