/*
 * On click, opens a chat with a fixed system-prompt text and then asks the activity to open its
 * notice page.
 */
package com.valravo.popclient.recommend;

import android.view.View;

import com.valravo.popclient.state.NavController;

/**
 * 点击进入详情
 * 
 */
final class NoticeClickListener implements View.OnClickListener{
	
	final FocusActivity activity;
	
	NoticeClickListener(FocusActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		NavController.openChatSimple("【系统提示】综合一");
		
		activity.openNotice();			
		
	}

};
