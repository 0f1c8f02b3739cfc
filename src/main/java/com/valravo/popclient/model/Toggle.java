/*
 * Extends UserInfo with a single enabled flag that stays false until setEnabled(true).
 */
package com.valravo.popclient.model;

public final class Toggle extends UserInfo {
	
	/**
	 * 是否已开启
	 */
	private boolean enabled;

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return enabled;
	}
}
