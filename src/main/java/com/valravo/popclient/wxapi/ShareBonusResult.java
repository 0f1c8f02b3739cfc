/*
 * Carries a share-bonus claim reply: the callbacks treat a resultCode of 200 as success and then
 * read bonus as the coin count, and otherwise they show msg.
 */
package com.valravo.popclient.wxapi;

public final class ShareBonusResult
{
	private int resultCode;
	private String msg;
	private int bonus;
	
	public final int getResultCode()
	{
		return resultCode;
	}
	
	public final void setResultCode(int resultCode)
	{
		this.resultCode = resultCode;
	}
	
	public final void setMsg(String msg)
	{
		this.msg = msg;
	}
	
	public final String getMsg()
	{
		return msg;
	}
	
	public final void setBonus(int bonus)
	{
		this.bonus = bonus;
	}
	
	public final int getBonus()
	{
		return bonus;
	}

	/**
	 * Prints all three fields on one line for logging.
	 */
	@Override
	public final String toString()
	{
		return "WXShareBonusResult [resultCode=" + this.resultCode + ", msg=" + this.msg + ", bonus=" + this.bonus + "]";
	}
}
