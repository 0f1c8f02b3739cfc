/*
 * Turns a tap on the own-packages list into the task popup for that package. It passes a
 * RefreshHandler so the popup can ask the list to redraw.
 */
package com.valravo.popclient.thumb;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.util.DialogUtil;

// 点击列表元素事件监听器.
final class MyThumbItemClickListener implements AdapterView.OnItemClickListener {
	final MyThumbFragment fragment;

	MyThumbItemClickListener(MyThumbFragment f) {
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表带有头部视图时位置需要减一
		if (fragment.listView.getCount() > fragment.adapter.getCount())
			position -= 1;
		// The adapter exists only after MyThumbListCallback has delivered a list.
		StockRank thumb = (StockRank) fragment.adapter.getItem(position);
		DialogUtil.getInstance().showTaskPopup(fragment.activity, fragment.listView, thumb, new RefreshHandler(MyThumbItemClickListener.this));
	}

}
