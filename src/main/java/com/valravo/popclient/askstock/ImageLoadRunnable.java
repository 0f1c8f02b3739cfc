/*
 * Runs off the main thread to read the gift image's dimensions from its URL and store them on the
 * fragment. It then posts a SetImageRunnable to the fragment's handler, which sets the image on
 * that handler's thread.
 */
package com.valravo.popclient.askstock;

import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

final class ImageLoadRunnable implements Runnable {
    final GiftListListener owner;

    ImageLoadRunnable(GiftListListener giftListListener) {
        owner = giftListListener;
    }

    @Override
    public final void run() {
        try {
            String imgRealUrl = owner.owner.gift.getUnit();
            URL url = new URL(imgRealUrl);
            url.openConnection();
            InputStream inputStream = url.openStream();
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
            // allocates no bitmap, so its return value is null and is not kept.
            decodeOptions.inJustDecodeBounds = true;
            decodeOptions.inSampleSize = 1;
            BitmapFactory.decodeStream(inputStream, null, decodeOptions);
            inputStream.close();
            owner.owner.decodeOptions = decodeOptions;
            owner.owner.handler.post(new SetImageRunnable(this, imgRealUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
