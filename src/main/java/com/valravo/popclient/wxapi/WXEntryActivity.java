/*
 * Shares a webpage to WeChat and reacts to the response. When ShareBonusManager starts it with the
 * fromUser extra, onCreate checks that WeChat is installed and supports the API level, then builds
 * a message from the title and url extras, sends it and finishes. A response reaching a(b) is
 * toasted, and on success it triggers the bonus claim for the share type stored earlier.
 */
package com.valravo.popclient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.util.BitmapUtil;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.g;
import com.tencent.mm.sdk.openapi.i;

public class WXEntryActivity extends Activity implements e {
	private com.tencent.mm.sdk.openapi.d wxApi;
	private boolean isRegistered = false;
	
    @Override
	public final void a(com.tencent.mm.sdk.openapi.a baseReq)
	{
		Log.e("temp", "onReq():req="+baseReq);
	}

	@Override
	public final void a(com.tencent.mm.sdk.openapi.b baseResp)
	{
		Log.e("temp", "onResp():resp="+baseResp);
		int result = 0;
		
		// Maps the code to a message: -4 and -2 each get their own string, 0 is a successful share
		// and starts claimShareBonus, and any other code gets the unknown message.
		switch (baseResp.a/*errCode*/)
		{
			case -4:
				result = R.string.errcode_deny;
				break;
			case -2:
				result = R.string.errcode_cancel;
				break;
			case 0:
				result = R.string.errcode_success;
				ShareBonusManager.getInstance().claimShareBonus();
				break;
			default:
				result = R.string.errcode_unknown;
				break;
		}
		
		// The activity finishes after the toast for every code, so it never stays open after a
		// response.
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		
		//kill self
		finish();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
		Log.e("temp", "WXEntryActivity onCreate()");
		
        this.wxApi = i.a(this, "YOUR_WX_APP_ID"); 
        this.wxApi.a(getIntent(), this);
        // If registration fails here, it is tried again just before sending.
        if (!isRegistered)
        {
        	this.isRegistered = this.wxApi.a("YOUR_WX_APP_ID");
        }
        
		boolean isValid = false;
        // Only launches with fromUser set to true, as startShareActivity sets it, send a message;
        // any other launch just logs and stays open.
        if(getIntent().getBooleanExtra("fromUser", false))
        {
    		Log.e("temp", "intent fromUser");
        	if(wxApi.b())//isWXAppInstalled
        	{
        		Log.e("temp", "微信唤醒成功!");
        		
        		int wxSdkVersion = wxApi.a()/*getWXAppSupportAPI*/;
        		// Below this level the share is refused with a toast, isValid stays false, and the
        		// activity finishes.
        		if (wxSdkVersion < 553779201)  //TIMELINE_SUPPORTED_VERSION = 553779201
        		{
        			MyApp.showShortToast("当前SDK版本不支持分享到朋友圈！");
        			Log.e("temp", "!!!!!SDK版本不支持分享到朋友圈");
        		}
        		else
        		{
            		Log.e("temp", "SDK版本支持分享到朋友圈!");
        			isValid = true;
        		}
        	}
        	else
        	{
        		MyApp.showShortToast("未在您的设备上检测到微信!");
        		Log.e("temp", "!!!!!微信唤醒失败");
        	}

        	if(!isValid)
        	{
        		finish();
        	}
        	else
        	{
        		if (!isRegistered) 
    			{
    				isRegistered = this.wxApi.a("YOUR_WX_APP_ID");
    			}
				
        		String title = getIntent().getStringExtra("title");
				String url = getIntent().getStringExtra("url");
				
				WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = title;
                Bitmap thumb = BitmapFactory.decodeResource(MyApp.getResources2(), R.drawable.ic_launcher);
                msg.thumbData = BitmapUtil.getInstance().bmpToByteArray(thumb);
                
                g.a req = new g.a();
                // Adding the current time makes this string differ from one send to the next.
                req.a_3 = "webpage" + System.currentTimeMillis();
                req.b = msg;
                // share to Moments
                req.c = 1;
				
				wxApi.a(req);
				
				// The bonus is not claimed here; that waits for a success response in a(b).
				finish();
        	}
        }
        else
		{
			Log.e("temp", "intent from superman");
		}
    	
    }
    
    @Override
	protected void onDestroy()
	{
		super.onDestroy();
		Log.e("temp", "WXEntryActivity onDestroy()");
	}
    
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		
		Log.e("temp", "WXEntryActivity onNewIntent()");
		
		// setIntent makes getIntent() return the newest intent before it is passed to wxApi again.
		setIntent(intent);
		wxApi.a(intent, this);
	}
}
