/*
 * Scans the fetched gift list for the gift with ID 58, stores it on the fragment and starts a
 * background thread to load its image. Only the first match is used.
 */
package com.valravo.popclient.askstock;

import java.util.Iterator;
import java.util.List;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Gift;

final class GiftListListener implements ServerApi.ResultListener {
    final EmSoftFragment owner;

    GiftListListener(EmSoftFragment emSoftFragment) {
        owner = emSoftFragment;
    }

    @Override
    public final void onResultGot(Object obj, int index) {
        // A null list or an index other than 123 leaves the fragment's gift unset, and no thread
        // is started.
        if (obj != null && index == 123) {
            Iterator iterator = ((List) obj).iterator();
            while (iterator.hasNext()) {
                Gift gift = (Gift) iterator.next();
                if (58L == gift.getId()) {
                    owner.gift = gift;
                    (new Thread(new ImageLoadRunnable(this))).start();
                    return;
                }
            }
        }
    }
}
