/*
 * Opens the image whose address is the gift's getUnit value and decodes only its size. It then
 * posts an ImageSizeTask to GiftActivity.messageHandler, so the view is changed on that handler's
 * thread.
 */
package com.valravo.popclient.gift;

import android.graphics.BitmapFactory;

import com.valravo.popclient.model.Gift;

import java.io.InputStream;
import java.net.URL;

final class ImageLoadTask implements Runnable {
    final GiftActivity activity;
    private final Gift gift;

    ImageLoadTask(GiftActivity giftActivity, Gift gift) {
        this.activity = giftActivity;
        this.gift = gift;
    }

    @Override
    public final void run() {
        try {
            String unit = this.gift.getUnit();
            URL url = new URL(unit);
            url.openConnection();
            InputStream openStream = url.openStream();
            // Only the image bounds are decoded, to size the view
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A sample size of 1 keeps outWidth and outHeight at full size for the aspect ratio.
            options.inSampleSize = 1;
            BitmapFactory.decodeStream(openStream, null, options);
            openStream.close();
            this.activity.messageHandler.post(new ImageSizeTask(this, unit, options));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
