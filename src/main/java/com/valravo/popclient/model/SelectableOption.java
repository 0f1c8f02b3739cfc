package com.valravo.popclient.model;

/**
 * Option state for a list. selected starts false and count 0, and no field is checked.
 */
public final class SelectableOption {
	private String name;
	private String code;
	private boolean selected;
	private String url;
	private int count;
	private String description;
	public final String getName() {
		return name;
	}
	public final void setCount(int count) {
		this.count = count;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
	public final String getCode() {
		return code;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final void setUrl(String url) {
		this.url = url;
	}
	public final boolean isSelected() {
		return selected;
	}
	public final String getUrl() {
		return url;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public final int getCount() {
		return count;
	}
	public final String getDescription() {
		return description;
	}
	
}
