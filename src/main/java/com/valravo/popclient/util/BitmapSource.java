/*
 * Wraps one bitmap decoded through MyApp.getResources2(), fixed at construction; load and
 * fromResource make the same call, and getBitmap is null when decodeResource cannot decode the
 * resource.
 */
package com.valravo.popclient.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valravo.popclient.MyApp;

/**
 * Decodes a drawable resource into a bitmap.
 */
public final class BitmapSource {
	private final Bitmap bitmap;

	private BitmapSource(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public static BitmapSource fromResource(int resId) {
		return new BitmapSource(BitmapFactory.decodeResource(MyApp.getResources2(), resId));
	}

	public static BitmapSource load(int resId) {
		return fromResource(resId);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
