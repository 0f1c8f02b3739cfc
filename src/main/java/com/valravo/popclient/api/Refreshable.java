package com.valravo.popclient.api;

/**
 * 具有刷新的功能接口
 *
 */

public interface Refreshable {
	/**
	 * 刷新方法
	 */
	public void refresh();
}
