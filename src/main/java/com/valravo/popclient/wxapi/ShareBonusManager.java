/*
 * Keeps one shared record of the pending share, launches WXEntryActivity to post it, and later
 * claims the matching bonus through ServerApi. startShareActivity must run first, because it
 * stores the shareType and shareId that claimShareBonus reads once WXEntryActivity sees a
 * successful response.
 */
package com.valravo.popclient.wxapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valravo.popclient.api.ServerApi;

final public class ShareBonusManager
{
	public static final int SHARE_TYPE_COMPETITION = 0;
	public static final int SHARE_TYPE_STOCK_PACK = 1;
	
	private static ShareBonusManager instance = null;
	
	public static boolean shareActive = false;
	/**
	 * Chooses which server claim and callback claimShareBonus uses; it defaults to the competition
	 * type until startShareActivity sets it.
	 */
	private int shareType = SHARE_TYPE_COMPETITION;
	private long shareId;
	
	public final static ShareBonusManager getInstance()
	{
		if(instance == null)
		{
			instance = new ShareBonusManager();
		}
		return instance;
	}
	
	public final void startShareActivity(Context context, String title, String url, int shareType, long shareId)
	{
		Log.e("temp", "startActivity:WXEntryActivity");
		
		this.shareType = shareType;
		this.shareId = shareId;
		
		Intent intent = new Intent(context, WXEntryActivity.class);
		intent.putExtra("fromUser", true);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}
	
	public final void claimShareBonus()
	{
		if(this.shareType == SHARE_TYPE_COMPETITION)
		{
			// shareId is sent as its decimal string, so 42 becomes "42"; a type matching neither
			// constant only logs.
			ServerApi.getInstance().claimMacShareBonus(shareId+"", new CompetitionBonusCallback(this));
		}
		else if(this.shareType == SHARE_TYPE_STOCK_PACK)
		{
			ServerApi.getInstance().claimStockPackShareBonus(shareId+"", new StockPackBonusCallback(this));
		}
		else 
			Log.e("temp", "getWXShareBonus,currentShareType有误！currentShareType="+shareType);
	}
}
