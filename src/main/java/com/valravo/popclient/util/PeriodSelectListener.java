/*
 * Records the period chosen in the popup's spinner into owner.periodIndex, which saveCurrentStock
 * later copies into the package's pageSize.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.AdapterView;

/**
 * 发包栏中选择周期按钮事件监听器。
 */
final class PeriodSelectListener implements AdapterView.OnItemSelectedListener {
	/** 当前发包框所属弹窗。 */
	private final ThumbInfoPopup owner;
		
	/**
	 * 创建发包栏中选择周期按钮事件监听器。
	 * @param owner 发包框弹窗
	 */
	PeriodSelectListener(ThumbInfoPopup owner) {
		this.owner = owner;
	}	

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
		// Nothing is recorded while the popup has no package.
		if(owner.thumbPackage!= null){		
			owner.periodIndex = position;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> anObject) {
	}
}
