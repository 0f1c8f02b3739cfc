/*
 * Host stand-in (what Robolectric lacks of a phone): Robolectric's MediaStore shadow answers
 * MediaStore.Images.Media.getBitmap with a blank 100x100 bitmap whatever the URI holds, so
 * activity/PictureActivity showed black. On a phone the call reads the URI through the content
 * resolver and decodes it, failing with an IOException on a file that isn't a picture; this shadow
 * does the same. Registered in robolectric.properties.
 */
package com.valravo.popclient.host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {

	@Implementation
	protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
		try (InputStream in = cr.openInputStream(url)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("not a picture: " + url);
			}
			return bitmap;
		}
	}
}
