package com.valravo.popclient.thumb;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.data.HttpClient;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.ResponseParser;

class PublishSuccessCallback implements HttpClient.SuccessCallback {
	
	final ThumbFragment fragment;
	
	PublishSuccessCallback(ThumbFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String response) {
		// The dialog is closed before parsing, so it closes even when the response cannot be
		// parsed. A null parse result does nothing further.
		fragment.progressDialog.dismiss();
		ApiResponse2 result = ResponseParser.parseResultWithMsg(response);
		if (result != null) {
			// Only code 200 counts as published. One quota use is spent, the name, fields, stock
			// list and count are cleared, and the permission overlay reappears once no quota is left.
			// Any other code keeps the input and shows a retry toast.
			if (result.getCode() == 200) {
				fragment.thumbPackage.activate();
				DialogUtil.getInstance().showThumbPackagePublishDialog(fragment.getActivity(),
						fragment.parentLayout);
				Settings.currentMode--;
				fragment.dirty = true;
				// 清空股票信息.
				fragment.clearForm();
				fragment.packageNameEdit.setText("");
				// 清空记录
				if (fragment.thumbPackage != null && fragment.thumbPackage.getStocks() != null) {
					fragment.thumbPackage.getStocks().clear();
					fragment.thumbPackage.setStocksCount(0);
					fragment.stockAdapter.notifyDataSetChanged();
				}
				// 权限布局
				fragment.permissionLayout.setVisibility(ThumbFragment.hasPublishQuota() ? 8 : 0);
			} else {
				MyApp.showShortToast(MyApp.getResources2().getString(R.string.thumb_publish_agein));
			}
		}
	}

}
