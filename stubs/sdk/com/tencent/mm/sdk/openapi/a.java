// Stand-in for the WeChat SDK's base request class (its obfuscated name a, as the app's wxapi/WXEntryActivity uses it).
package com.tencent.mm.sdk.openapi;

public class a {
}
