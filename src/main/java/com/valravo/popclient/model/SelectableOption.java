/*
 * Models one option in a selectable list: display name, code, link, count, description, type,
 * cost, permission, title and button text, together with a selected flag and a paid flag. Both
 * flags start false, count and cost start at 0, and the text fields start null. Each field has a
 * plain setter and getter with no checks. Nothing here clears other options when one is selected,
 * so a caller changing the selection must call setSelected on each option itself.
 */
package com.valravo.popclient.model;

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
	

	private String type;

	public final void setType(String type) {
		this.type = type;
	}

	public final String getType() {
		return type;
	}

	private int cost;

	public final void setCost(int cost) {
		this.cost = cost;
	}

	public final int getCost() {
		return cost;
	}

	private String permission;

	public final void setPermission(String permission) {
		this.permission = permission;
	}

	public final String getPermission() {
		return permission;
	}

	private String title;

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getTitle() {
		return title;
	}

	private String buttonText;

	public final void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public final String getButtonText() {
		return buttonText;
	}

	private boolean paid;

	public final void setPaid(boolean paid) {
		this.paid = paid;
	}

	public final boolean isPaid() {
		return paid;
	}
}
