/*
 * Points goodsImage at the sanitized image address and scales its height to keep the decoded
 * aspect ratio at the view's current width.
 */
package com.valravo.popclient.gift;

import android.graphics.BitmapFactory;

import com.valravo.popclient.state.BitmapCache;

final class ImageSizeTask implements Runnable {
    final ImageLoadTask task;
    private final String url;
    private final BitmapFactory.Options options;

    ImageSizeTask(ImageLoadTask imageLoadTask, String str, BitmapFactory.Options options) {
        this.task = imageLoadTask;
        this.url = str;
        this.options = options;
    }

    @Override
    public final void run() {
        this.task.activity.goodsImage.setImageUrl(BitmapCache.sanitizeUrl(this.url), BitmapCache.getImageLoader());
        // With integer math, a 400x300 image in a 600-pixel-wide view gives 300*600/400 = 450.
        this.task.activity.goodsImage.getLayoutParams().height = (this.options.outHeight * this.task.activity.goodsImage.getWidth()) / this.options.outWidth;
    }
}
