/*
 * Shows or hides a placeholder layout for empty data. show makes the layout visible and writes the
 * message into its tvNodata TextView, and hide sets it to GONE.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravo.popclient.R;

/**
 * 缺省视图Helper
 */
public final class EmptyViewHelper {
	private static EmptyViewHelper instance = null;

	/**
	 * Lazily creates the shared instance on first call; show and hide are static and do not use
	 * it.
	 */
	public static EmptyViewHelper getInstance() {
		if (instance == null)
			instance = new EmptyViewHelper();
		return instance;
	}

	/**
	 * 隐藏缺省排版
	 */
	public static void hide(final LinearLayout layout) {
		layout.setVisibility(View.GONE);
	}

	/**
	 * 显示缺省排版
	 */
	public static void show(final LinearLayout layout, final String emptyMsg) {
		layout.setVisibility(View.VISIBLE);
		// The layout must contain a view with id tvNodata that is a TextView, or the lookup or
		// cast fails.
		final TextView noDataTv = (TextView) layout.findViewById(R.id.tvNodata);
		noDataTv.setText(emptyMsg);
	}
}
