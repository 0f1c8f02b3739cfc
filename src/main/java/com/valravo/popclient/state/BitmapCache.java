/*
 * Shares one Volley ImageLoader across the app, backed by an in-memory LRU bitmap cache keyed by
 * URL. The cache's budget is counted in bytes. Empty or malformed image URLs are swapped for a
 * fixed fallback image before loading.
 */
package com.valravo.popclient.state;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.valravo.popclient.MyApp;

import java.util.regex.Pattern;

public final class BitmapCache extends LruCache<String, Bitmap> implements
		ImageLoader.ImageCache {
	private static ImageLoader imageLoader;

	private BitmapCache() {
		// Because sizeOf returns bytes, this caps the cache at 2,097,152 bytes of pixel data.
		super(2048 * 1024); // 2M
	}

    public static ImageLoader getImageLoader() {
		// The loader is built on the first call and reused after that, so every caller shares one
		// request queue and one cache.
		if (imageLoader == null) {
			RequestQueue requestQueue = Volley.newRequestQueue(MyApp.getContext());
			imageLoader = new ImageLoader(requestQueue, new BitmapCache());
		}
		return imageLoader;
	}
	
	/**
	 * 判断URL是否有效，有效直接使用，无效使用默认图片
	 */
	public static String sanitizeUrl(String url) {
		Pattern p = Pattern.compile("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
		boolean valid = !TextUtils.isEmpty(url) && p.matcher(url).matches();
		// A value with no scheme, such as images/a.jpg, fails the pattern and gets the fallback,
		// as does null or "".
		String imageUrl = TextUtils.isEmpty(url) || !valid ? "http://cdn.example/pics/empack_default.jpg" : url;
		return imageUrl;
	}

	@Override
	public final Bitmap getBitmap(String url) {
		return this.get(url);
	}

	@Override
	public final void putBitmap(String url, Bitmap bitmap) {
		this.put(url, bitmap);
	}

	// 测量item的占有的内存值
	@Override
	protected final int sizeOf(String key, Bitmap value) {
		// A 100x100 ARGB_8888 bitmap has 400 row bytes, giving 40,000, so about 52 of them fit
		// before the least recently used entries are evicted.
		return value.getRowBytes() * value.getHeight();
	}
}
