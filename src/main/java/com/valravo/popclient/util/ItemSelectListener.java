/*
 * List item click that looks up the tapped position in MissionUtil.todayMissions rather than in
 * the adapter. It sends that KeyValue to the Handler as msg.obj, then dismisses the popup.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.model.KeyValue;
import com.valravo.popclient.state.MissionUtil;

/**
 * 列表单元点击：将所选KeyValue发送给Handler并关闭窗体
 */
final class ItemSelectListener implements AdapterView.OnItemClickListener {
	private final DialogUtil dialogUtil;
	private final Handler handler;

	ItemSelectListener(DialogUtil dialogutil, Handler handler1) {
		dialogUtil = dialogutil;
		handler = handler1;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position must be a valid index into todayMissions, and that list must match the adapter
		// rows in order; for example, tapping row 2 sends todayMissions.get(2).
		KeyValue catValue = (KeyValue) MissionUtil.todayMissions.get(position);
		// obtainMessage reuses a pooled Message whose target is this handler; what stays 0, so
		// receivers tell choices apart by obj.
		Message msg = handler.obtainMessage();
		msg.obj = catValue;
		handler.sendMessage(msg);
		dialogUtil.popupWindow.dismiss();
	}
}
