/*
 * Abstract base for a page section with a loading animation. The constructor stores the activity,
 * container and title and inflates the loading layout. Subclasses supply loadData, refreshView and
 * release, while showLoading and hideLoading pass the inflated view to AnimationHelper.
 */
package com.valravo.popclient.recommend;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valravo.popclient.R;
import com.valravo.popclient.util.AnimationHelper;

public abstract class LoadingView implements Handler.Callback {

	/**
	 *  handler 用于消息处理
	 */
	protected Handler handler = new Handler(this);

	/**
	 * 标题
	 */
	protected String title;

	/**
	 * 上下文
	 */
	protected Activity activity;

	/**
	 * 载入动画容器
	 */
	protected FrameLayout container;

	/**
	 * 载入动画视图
	 */
	protected View loadingView;

	/**
	 * 载入动画
	 */
	private ImageView loadingImage;

	/**
	 * 初始化 loadingView
	 */
	public LoadingView(Activity activity,FrameLayout container, String title) {

		this.activity = activity;

		this.container = container;

		this.title = title;

		// The activity must already be assigned, since the inflater comes from it. With a null
		// root the view is inflated without being attached.
		loadingView = LayoutInflater.from(this.activity).inflate(
				R.layout.includable_loading, null, false);

		loadingImage = (ImageView) loadingView.findViewById(R.id.ivLoading);

	}

	// 具体反复载入逻辑
	public abstract void loadData();

	// 刷新整个页面
	public abstract void refreshView();

	// 销毁
	public abstract void release();

	/**
	 * 显示载入动画
	 */
	public final void showLoading() {

		AnimationHelper.getInstance().showWithLoading(loadingView, loadingImage);

	}

	/**
	 * 隐藏载入动画
	 */
	public final void hideLoading() {

		AnimationHelper.getInstance().hide(loadingView);

	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false lets Handler fall through to its own handleMessage.
		return false;
	}

}
