/*
 * List item click that takes the tapped position from the list given at construction, sends that
 * KeyValue to the Handler as msg.obj, then dismisses DialogUtil's popupWindow.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.model.KeyValue;

import java.util.List;

/**
 * 列表单元点击事件，将所选KeyValue发送给Handler并关闭窗体
 */
final class ListItemSelectListener implements AdapterView.OnItemClickListener {
	private final DialogUtil dialogUtil;
	private final List items;
	private final Handler handler;

	ListItemSelectListener(DialogUtil dialogutil, List list, Handler handler) {
		dialogUtil = dialogutil;
		items = list;
		this.handler = handler;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The list must hold KeyValue elements in the same order as the adapter rows; for example,
		// tapping row 0 sends items.get(0), and a non-KeyValue element fails the cast.
		KeyValue catValue = (KeyValue) items.get(position);
		Message msg = handler.obtainMessage();
		msg.obj = catValue;
		handler.sendMessage(msg);
		dialogUtil.popupWindow.dismiss();
	}
}
