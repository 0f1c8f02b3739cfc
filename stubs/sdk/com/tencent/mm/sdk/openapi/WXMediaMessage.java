// Stand-in for the WeChat SDK's WXMediaMessage: the shared message (title, description, thumbnail, web page).
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public final WXWebpageObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	/**
	 * Only a web page object is taken, unlike the SDK's general media object.
	 */
	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
