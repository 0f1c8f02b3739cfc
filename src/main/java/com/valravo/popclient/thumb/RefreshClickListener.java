/*
 * Click handler that only asks the owning ThumbFragment to save its current stock, and records no
 * analytics event.
 */
package com.valravo.popclient.thumb;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final ThumbFragment owner;

    RefreshClickListener(ThumbFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.saveCurrentStock();
    }
}
