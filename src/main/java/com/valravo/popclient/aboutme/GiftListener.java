/*
 * Wraps a MyGiftFragment as a ClickCallback; MyGiftFragment.attachGiftCallback hands one to
 * GiftActivity.
 */
package com.valravo.popclient.aboutme;

import com.valravo.popclient.ui.ClickCallback;

final class GiftListener implements ClickCallback {
    final MyGiftFragment fragment;

    GiftListener(MyGiftFragment g) {
        fragment = g;
    }
}
