/*
 * Holds one notice's title, owner, address, content and timestamp plus a SelectableOption detail,
 * all set one at a time through setters with no validation; every field starts null or 0.
 */
package com.valravo.popclient.model;

public final class ActivityNotice {
	
	private String title;
	
	private String owner;
	
	private String address;
	
	private String content;
	
	private long timestamp;

	/**
	 * Kept by reference: setDetail stores the caller's object itself, so later changes to it show
	 * through getDetail.
	 */
	private SelectableOption detail;

	public final SelectableOption getDetail() {
		return detail;
	}
	
	public final void setOwner(String owner) {
		this.owner = owner;
	}

	public final void setDetail(SelectableOption detail) {
		this.detail = detail;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final String getOwner() {
		return owner;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getAddress() {
		return address;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

}
