// Stand-in for the WeChat SDK's event handler interface (obfuscated name e): a(request) and a(response).
package com.tencent.mm.sdk.openapi;

public interface e {
	void a(a request);

	void a(b response);
}
