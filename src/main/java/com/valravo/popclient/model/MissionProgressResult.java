/*
 * Holds a mission progress reply: a result code string, a message and a count named identiCount,
 * each set through setters. toString prints all three fields on one line.
 */
package com.valravo.popclient.model;

public final class MissionProgressResult {
	private String resultCode;
	private String message;
	private int identiCount;

	public final String getResultCode() {
		return resultCode;
	}

	public final void setIdentiCount(int identiCount) {
		this.identiCount = identiCount;
	}

	public final void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public final String getMessage() {
		return message;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final int getIdentiCount() {
		return identiCount;
	}

	@Override
	public final String toString() {
		return "MissionProgressResult [resultCode=" + resultCode + ", message="
				+ message + ", identiCount=" + identiCount + "]";
	}


	
}
