/*
 * Holds an available update's version name, description, package address and size, each with a
 * default until set. isUpgradable compares the stored version name with the running version
 * through AppUpdater. It caches the running version in the static AppUpdater.lastMessage on first
 * use.
 */
package com.valravo.popclient.model;

/**
 * 版本更新信息实体类
 *
 */
public final class VersionInfo {
	String versionName = "0.0.0";
	String summary = "暂无版本说明信息";
	String url = "";
	/**
	 * -1 until setSize is called; size has no getter here and appears only in toString.
	 */
	long size = -1;
	/**
	 * 设置版本大小
	 * @param size
	 */
	public final void setSize(long size) {
		this.size = size;
	}

	/**
	 * 设置版本号
	 * @param versionName
	 */
	public final void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * 比较新版本号versionName是否高于当前版本号，是则返回true，表示可以升级；否则返回false
	 * @return
	 */
	public final boolean isUpgradable() {
		// Fills the shared static cache once; later calls, from any VersionInfo, reuse whatever it
		// holds at that time.
		if (com.valravo.popclient.util.AppUpdater.lastMessage.equals("")) {
			com.valravo.popclient.util.AppUpdater.lastMessage = com.valravo.popclient.util.AppUpdater.getInstance().getCurrentVersionName();
		}
		return com.valravo.popclient.util.AppUpdater.getInstance().isVersionNewer(versionName, com.valravo.popclient.util.AppUpdater.lastMessage);
	}

	/**
	 * 获取版本号
	 * @return
	 */
	public final String getVersionName() {
		return versionName;
	}

	/**
	 * 设置版本说明
	 * @param summary
	 */
	public final void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * 获取版本说明
	 * @return
	 */
	public final String getSummary() {
		return summary;
	}

	/**
	 * 设置版本更新包URL
	 * @param url
	 */
	public final void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 获取版本更新包URL
	 * @return
	 */
	public final String getUrl() {
		return url;
	}
	
	@Override
	public final String toString() {
		return "VersionInfo [versionName=" + versionName + ", summary="
				+ summary + ", url=" + url + ", size=" + size + "]";
	}
}
