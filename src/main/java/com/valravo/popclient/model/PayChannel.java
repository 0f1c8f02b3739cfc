/*
 * Describes one payment channel: name, code, description, sort order, an enabled flag, and a
 * device id and nickname. A new channel is disabled and has sort order 1 until setters change
 * these.
 */
package com.valravo.popclient.model;

/**
 * 实体类_支付渠道
 *
 */
public final class PayChannel {
	private String name;
	private String code;
	private String description;
	private int sortOrder = 1;
	private boolean enabled = false;
	
	public final String getName() {
		return name;
	}
	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public final String getCode() {
		return code;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final String getDescription() {
		return description;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public final boolean isEnabled() {
		return enabled;
	}
	
	

	private String imei;

	public final void setImei(String imei) {
		this.imei = imei;
	}

	public final String getImei() {
		return imei;
	}

	private String nickname;

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final String getNickname() {
		return nickname;
	}

	/**
	 * Returns the same flag as isEnabled, so the two always agree; a channel that was never
	 * enabled reports false from both.
	 */
	public final boolean isActive() {
		return enabled;
	}
}
