// Stand-in for the RongCloud IM SDK's io.rong.message.ImageMessage: an image message body (thumbnail, local and
// remote Uri).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/**
 * Keeps only the three Uris; the SDK's image body also encodes and parcels itself.
 */
public class ImageMessage extends MessageContent {
	private Uri thumUri;
	private Uri localUri;
	private Uri remoteUri;

	public ImageMessage() {
	}

	public static ImageMessage obtain(Uri thumUri, Uri localUri) {
		ImageMessage message = new ImageMessage();
		message.thumUri = thumUri;
		message.localUri = localUri;
		return message;
	}

	public Uri getThumUri() {
		return thumUri;
	}

	public void setThumUri(Uri thumUri) {
		this.thumUri = thumUri;
	}

	public Uri getLocalUri() {
		return localUri;
	}

	public void setLocalUri(Uri localUri) {
		this.localUri = localUri;
	}

	public Uri getRemoteUri() {
		return remoteUri;
	}

	public void setRemoteUri(Uri remoteUri) {
		this.remoteUri = remoteUri;
	}

	@Override
	public String toString() {
		return "ImageMessage[" + localUri + "]";
	}
}
