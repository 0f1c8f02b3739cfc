// Stand-in for the WeChat SDK's send-message classes (obfuscated name g); g.a is the share request: a_3 the
// transaction, b the message, c the scene (1 = Moments). The field names are the ones the app's code writes.
package com.tencent.mm.sdk.openapi;

public class g {
	public static class a extends com.tencent.mm.sdk.openapi.a {
		public String a_3;
		public WXMediaMessage b;
		public int c;
	}
}
