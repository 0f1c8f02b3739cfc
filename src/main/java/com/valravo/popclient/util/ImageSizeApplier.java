/*
 * Runs on the handler's thread after ImageSizeLoader has read an image's bounds. It starts loading
 * the image into the NetworkImageView, resizes the view's height to keep the aspect ratio, and
 * hides the loading layout.
 */
package com.valravo.popclient.util;

import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.state.BitmapCache;

final class ImageSizeApplier implements Runnable
{

    private final NetworkImageView imageView;
    private final String    url;
    private final android.graphics.BitmapFactory.Options options;
    private final LinearLayout      layout;

    @Override
    public final void run()
    {
        // The next step sets the height to width times outHeight over outWidth in integer math.
        // For a view 600 pixels wide and an 800x400 image this gives 600*400/800 = 300. A view not
        // yet laid out has width 0 and so gets height 0.
        imageView.setImageUrl(BitmapCache.sanitizeUrl(url), BitmapCache.getImageLoader());
        // keep the image's aspect ratio at the view's width
        imageView.getLayoutParams().height = imageView.getWidth() * options.outHeight / options.outWidth;
        AnimationHelper.getInstance().hideLayout(layout);
    }

    ImageSizeApplier(ImageSizeLoader owner1, NetworkImageView imageView1, String url1, android.graphics.BitmapFactory.Options options1, LinearLayout layout1)
    {
        owner = owner1;
        imageView = imageView1;
        url = url1;
        options = options1;
        layout = layout1;
    }

    final ImageSizeLoader owner;
}
