/*
 * Background job that measures a recharge image before it is shown. It opens the URL held in the
 * item's title, decodes only the bounds, and posts an ImageSizeApplier with those dimensions to
 * the handler. Network I/O runs on whichever thread runs this job, so the handler carries the
 * result back to the thread that owns the views. On any exception the stack trace is printed and
 * nothing is posted, which leaves the loading layout visible.
 */
package com.valravo.popclient.util;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.model.RechargeConfig;

import java.io.InputStream;
import java.net.URL;

final class ImageSizeLoader implements Runnable
{

    private final Handler   handler;
    private final RechargeConfig item;
    private final NetworkImageView imageView;
    private final LinearLayout      layout;

    @Override
    public final void run()
    {
        try
        {
            final String imgUrl = item.getTitle();
            final URL url = new URL(imgUrl);
            url.openConnection();
            final InputStream is = url.openStream();
            final android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
            // only read the image bounds
            opts.inJustDecodeBounds = true;
            opts.inSampleSize = 1;
            // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills outWidth
            // and outHeight in opts.
            BitmapFactory.decodeStream(is, null, opts);
            is.close();
            final ImageSizeApplier sizeApplierRunnable = new ImageSizeApplier(this, imageView, imgUrl, opts, layout);
            handler.post(sizeApplierRunnable);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    ImageSizeLoader(DialogUtil owner1, RechargeConfig item1, Handler handler1, NetworkImageView imageView1, LinearLayout layout1)
    {
        owner = owner1;
        item = item1;
        handler = handler1;
        imageView = imageView1;
        layout = layout1;
    }

    final DialogUtil owner;
}
