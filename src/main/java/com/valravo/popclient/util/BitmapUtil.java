/*
 * Provides one circular crop under four names, and PNG encoding; the instance methods go through
 * getInstance, which makes the single object lazily, and init only forces that.
 */
package com.valravo.popclient.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.ByteArrayOutputStream;

/**
 * Round avatars (the same operation under the names its callers use) and bitmap bytes.
 */
public final class BitmapUtil {
	private static BitmapUtil instance = null;

	public static BitmapUtil getInstance() {
		if (instance == null) {
			instance = new BitmapUtil();
		}
		return instance;
	}

	public static void init() {
		getInstance();
	}

	/** Crops the bitmap to the circle inscribed in its shorter side. */
	public static Bitmap toRound(Bitmap source) {
		// The side is the shorter dimension; e.g. a 200x120 source gives a 120x120 output with a
		// circle of radius 60.
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The shader maps the source from its top-left corner and CLAMP repeats edge pixels, so a
		// wide source shows its left part inside the circle, and pixels outside it stay
		// transparent.
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return out;
	}

	public static Bitmap circleBitmap(Bitmap source) {
		return toRound(source);
	}

	public Bitmap toRoundBitmap(Bitmap source) {
		return toRound(source);
	}

	public Bitmap processBitmap(Bitmap source) {
		return toRound(source);
	}

	public byte[] bmpToByteArray(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 has no effect for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
