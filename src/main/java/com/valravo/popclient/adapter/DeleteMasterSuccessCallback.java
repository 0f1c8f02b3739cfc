/*
 * Handles the unfollow reply: on result code 1 it removes the followed entry from the adapter's
 * list and redraws the rows.
 */
package com.valravo.popclient.adapter;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.util.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteMasterSuccessCallback implements SuccessCallback {
	
	final FollowDeleteClickListener parent;
	/**
	 * Captured at construction rather than looked up later, so removal targets this entry even if
	 * indices shift before the reply arrives.
	 */
	private final Object item;
	
	DeleteMasterSuccessCallback(FollowDeleteClickListener parent, int position) {
		this.parent = parent;
		this.item = parent.adapter.list.get(position);
	}
	
	@Override
	public void onSuccess(String response) {
		try {
			// Used only to validate; malformed text throws JSONException and reaches the failure
			// toast.
			new JSONObject(response);
			ApiResponse2 msg = ResponseParser.getInstance().parseResultWithMsg(response);
			if(msg.getCode() == 1) {
				// 成功后，更新数据以及UI
				parent.adapter.list.remove(item);
				parent.adapter.notifyDataSetChanged();
				MyApp.showShortToast("删除关注人成功");
			}
		}catch (JSONException e) {
			e.printStackTrace();
			String message = MyApp.getResources2().getString(R.string.delete_my_master_fail);
			MyApp.showShortToast(message);
		}
		// Runs on every path, including replies whose code is not 1.
		parent.adapter.activity.hideLoading();
		parent.adapter.fragment.updateEmptyView();
	}
}
