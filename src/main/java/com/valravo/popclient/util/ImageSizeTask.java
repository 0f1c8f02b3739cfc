/*
 * Opens the gift image URL and decodes only its size, then posts to the given handler to load the
 * image through the shared loader and set the view height from the image's aspect ratio.
 */
package com.valravo.popclient.util;

import android.graphics.BitmapFactory;
import android.os.Handler;

import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.model.Gift;
import com.valravo.popclient.state.BitmapCache;

import java.io.InputStream;
import java.net.URL;

/**
 * 读取礼品图片的尺寸，再按宽度显示图片
 */
final class ImageSizeTask implements Runnable {
	final DialogUtil owner;
	private final Gift gift;
	private final Handler handler;
	private final NetworkImageView imageView;

	ImageSizeTask(DialogUtil owner, Gift gift, Handler handler, NetworkImageView imageView) {
		this.owner = owner;
		this.gift = gift;
		this.handler = handler;
		this.imageView = imageView;
	}

	@Override
	public final void run() {
		try {
			final String imgUrl = gift.getUnit();
			InputStream is = new URL(imgUrl).openStream();
			final BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, opts);
			is.close();
			handler.post(new Runnable() {
				@Override
				public void run() {
					imageView.setImageUrl(BitmapCache.sanitizeUrl(imgUrl), BitmapCache.getImageLoader());
					// Example: a 400x200 image in a view 300 pixels wide gets height 300 * 200 /
					// 400 = 150.
					imageView.getLayoutParams().height = imageView.getWidth() * opts.outHeight / opts.outWidth;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
