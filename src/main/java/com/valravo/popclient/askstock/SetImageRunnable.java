/*
 * Runs on the fragment's handler thread after the size probe finishes. It points the ad image at
 * the sanitized gift URL through the shared image loader, with a default error image and
 * stretch-to-fit scaling.
 */
package com.valravo.popclient.askstock;

import android.widget.ImageView;

import com.valravo.popclient.R;
import com.valravo.popclient.state.BitmapCache;

final class SetImageRunnable implements Runnable {
    private final String imgRealUrl;
    final ImageLoadRunnable owner;

    SetImageRunnable(ImageLoadRunnable imageLoadRunnable, String imgRealUrl) {
        owner = imageLoadRunnable;
        this.imgRealUrl = imgRealUrl;
    }

    @Override
    public final void run() {
        owner.owner.owner.adImage.setImageUrl(BitmapCache.sanitizeUrl(imgRealUrl), BitmapCache.getImageLoader());
        owner.owner.owner.adImage.setErrorImageResId(R.drawable.imgbg_default);
        owner.owner.owner.adImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
