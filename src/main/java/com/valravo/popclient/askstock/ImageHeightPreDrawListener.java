package com.valravo.popclient.askstock;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Sets imageView's height to keep the image's aspect ratio. For example, width 720 with an image
 * of 1080x540 gives a height of 360.
 */
final class ImageHeightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final EmSoftFragment owner;

    ImageHeightPreDrawListener(EmSoftFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreDraw() {
        // Until layout gives a width and imageOptions is set, the listener stays registered and
        // tries again before each draw.
        if (owner.imageView.getWidth() != 0) {
            if(owner.imageOptions != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) owner.imageView
                        .getLayoutParams();
                params.height = owner.imageView.getWidth() * owner.imageOptions.outHeight / owner.imageOptions.outWidth;
                owner.imageView.setLayoutParams(params);
                // Removed after one resize, so later draws do not recompute the height.
                owner.imageView.getViewTreeObserver()
                        .removeOnPreDrawListener(this);
            }
        }
        // Returning true never cancels the current draw.
        return true;
    }
}
