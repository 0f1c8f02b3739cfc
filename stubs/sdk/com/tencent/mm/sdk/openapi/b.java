// Stand-in for the WeChat SDK's base response class (obfuscated name b): field a is the error code (0 done, -2
// cancelled, -4 denied), as wxapi/WXEntryActivity reads it.
package com.tencent.mm.sdk.openapi;

public class b {
	public int a;

	@Override
	public String toString() {
		return "WeChat response[errCode=" + a + "]";
	}
}
