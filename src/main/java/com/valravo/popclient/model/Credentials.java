/*
 * Holds a username and password as plain strings, both null until set, with no checks or encoding
 * applied by either setter.
 */
package com.valravo.popclient.model;

public final class Credentials {
	
	private String username;
	
	private String password;

	public final String getUsername() {
		return username;
	}

	public final void setUsername(String username) {
		this.username = username;
	}

	public final String getPassword() {
		return password;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

}
