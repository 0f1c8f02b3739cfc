/*
 * Holds one group from a grouped result: a numeric code, a title and an untyped list of items,
 * each set and read through plain accessors.
 */
package com.valravo.popclient.model;

import java.util.List;

/**
 * 实体类_分组结果数据
 *
 */
public final class GroupResult {
	private int code;
	private String title;
	private List items;

	public final int getCode() {
		return code;
	}

	public final void setCode(int code) {
		this.code = code;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setItems(List items) {
		this.items = items;
	}

	public final String getTitle() {
		return title;
	}

	public final List getItems() {
		return items;
	}

}
