/*
 * Shared static raw map, null until some code assigns it.
 */
package com.valravo.popclient.state;

import java.util.Map;

/**
 * 服务器下发的参数（各栏目的推荐方式），登录后载入一次
 */
public final class ServerParams {

	public static Map params;
}
