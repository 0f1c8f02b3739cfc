/*
 * Sizes EmSoftFragment's ad image to the bitmap's aspect ratio once the view has a width. For
 * example, a 1080-wide view showing a 720x360 image gets 1080 * 360 / 720 = 540 as its height. The
 * listener removes itself only after setting the height, and it always returns true so drawing
 * continues.
 */
package com.valravo.popclient.askstock;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

final class ImageHeightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final EmSoftFragment owner;

    ImageHeightPreDrawListener(EmSoftFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreDraw() {
        if (owner.adImage.getWidth() != 0) {
            if(owner.decodeOptions != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) owner.adImage
                        .getLayoutParams();
                params.height = owner.adImage.getWidth() * owner.decodeOptions.outHeight / owner.decodeOptions.outWidth;
                owner.adImage.setLayoutParams(params);
                owner.adImage.getViewTreeObserver()
                        .removeOnPreDrawListener(this);
            }
        }
        return true;
    }
}
