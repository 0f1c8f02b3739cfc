/*
 * Holds the reply to a share-bonus request: a result code, a message and a bonus amount, set
 * through setters and read back through getters or toString.
 */
package com.valravo.popclient.bonus;

/** 
 * 微信分享奖励结果
 */
public final class WXShareBonusResult {
	 /**
     * 返回错误代码
     */
	private int resultCode;
	private String msg;
	private int bonus;
	public final int getResultCode() {
		return resultCode;
	}
	public final void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	/**
	 * The message has no getter, so toString is the only way to read it back.
	 */
	public final void setMsg(String msg) {
		this.msg = msg;
	}
	public final int getBonus() {
		return bonus;
	}
	public final void setBonus(int bonus) {
		this.bonus = bonus;
	}
	@Override
	public final String toString() {
		return "WXShareBonusResult [resultCode=" + resultCode + ", msg=" + msg
				+ ", bonus=" + bonus + "]";
	}
}
