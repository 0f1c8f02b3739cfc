/*
 * Holds one title string and one time string; both stay null until their setters run, and nothing
 * here checks or formats them.
 */
package com.valravo.popclient.model;

/**
 * 个股诊断中的一条提示：标题及时间
 */
public final class MrtsItem {

	private String title;

	private String time;

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getTime() {
		return time;
	}
}
