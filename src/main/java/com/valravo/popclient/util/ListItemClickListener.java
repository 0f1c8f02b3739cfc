/*
 * Item click handler that sends the clicked position as the message code, so position 2 arrives as
 * what 2, then dismisses the popup. The handler is not null-checked, so it must be set.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

	final DialogUtil dialog;

	private final Handler handler;

	ListItemClickListener(final DialogUtil dialog, final Handler handler) {
		this.dialog = dialog;
		this.handler = handler;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		handler.sendEmptyMessage(position);
		dialog.popupWindow.dismiss();
	}

}
