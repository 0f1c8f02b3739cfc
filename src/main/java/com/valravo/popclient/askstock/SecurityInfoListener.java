/*
 * On a result with index 123, stores the security info on the fragment and loads the image for its
 * code into both the inline and outer image views. It then makes both views visible and attaches
 * their click listeners. Any other index changes nothing.
 */
package com.valravo.popclient.askstock;

import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.SecurityInfo;
import com.valravo.popclient.state.BitmapCache;

final class SecurityInfoListener implements ServerApi.ResultListener {
	final AutoAnswerFragment owner;

	SecurityInfoListener(AutoAnswerFragment autoAnswerFragment) {
		owner = autoAnswerFragment;
	}

	@Override
	public final void onResultGot(Object obj, int index) {
		SecurityInfo info = (SecurityInfo) obj;
		if (index == 123) {
			owner.stockBasicInfo = info;
			// Both views get the same sanitized URL, and their click listeners read the name from
			// the stored info later, when tapped.
			owner.imageView.setImageUrl(BitmapCache.sanitizeUrl(owner.stockBasicInfo.getCode()), BitmapCache.getImageLoader());
			owner.outImageView.setImageUrl(BitmapCache.sanitizeUrl(owner.stockBasicInfo.getCode()), BitmapCache.getImageLoader());
			owner.imageView.setVisibility(View.VISIBLE);
			owner.outImageView.setVisibility(View.VISIBLE);
			owner.imageView.setOnClickListener(new AdImageClickListener(this));
			owner.outImageView.setOnClickListener(new AdOutImageClickListener(this));
		}
	}
}
