/*
 * Text watcher that asks the owning ThumbFragment to save its current stock after an edit, but
 * only when the field is not empty and the owner's dirty flag is false; the other two callbacks do
 * nothing.
 */
package com.valravo.popclient.thumb;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class InputEmptyWatcher implements TextWatcher {
    final ThumbFragment owner;

    InputEmptyWatcher(ThumbFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Clearing the field saves nothing, and a true dirty flag (set by the list tap before
        // loading a stock) blocks the save.
        if (!TextUtils.isEmpty(editable) && !this.owner.dirty) {
            this.owner.saveCurrentStock();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
    }
}
