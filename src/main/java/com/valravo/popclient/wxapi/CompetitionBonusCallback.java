/*
 * Reports the server's reply to a competition share-bonus claim by casting it to ShareBonusResult.
 * On success it shows a toast with the coin count and plays the coin sound; otherwise it shows the
 * server's message.
 */
package com.valravo.popclient.wxapi;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.util.SoundPlayer;

final class CompetitionBonusCallback implements ResultListener
{
	final ShareBonusManager manager;
	
	CompetitionBonusCallback(ShareBonusManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public final void onResultGot(Object resultObj, int callbackId)
	{
		ShareBonusResult result = (ShareBonusResult) resultObj;
		// Any other callbackId shows a fixed failure toast, and the result's fields are not read.
		if(callbackId==123)
		{
			if(result.getResultCode() == 200)
			{
				String bonusStr = "领取比赛分享奖励"+result.getBonus()+"金币成功！";
				MyApp.showShortToast(bonusStr);
				SoundPlayer.playSound(R.raw.coin);
			}
			else
			{
				MyApp.showShortToast(result.getMsg());
			}
		}
		else
		{
			MyApp.showShortToast("领取比赛分享奖励失败");
		}
	}
}
