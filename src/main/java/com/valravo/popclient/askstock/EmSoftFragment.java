/*
 * Software-introduction screen that wires its three buttons and ad image to listeners, then
 * requests the type-1 gift list from the server. GiftListListener picks one gift and starts a
 * background image probe. The probe posts its result back through the handler created in
 * initViews, so that handler must exist before any result arrives. The loading controller is taken
 * from the host activity when the fragment attaches.
 */
package com.valravo.popclient.askstock;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.Button;

import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.LoadingController;
import com.valravo.popclient.api.Refreshable;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.fragment.BaseViewFragment;
import com.valravo.popclient.model.Gift;
import com.valravo.popclient.util.DialogUtil;

/**
 * 软件简介
 */
public final class EmSoftFragment extends BaseViewFragment implements
		Refreshable {

	private Button contactButton;
	private Button contactOnlineButton;
	private Button buyButton;

	NetworkImageView adImage;
	Handler handler;
	/**
	 * Holds only the image bounds measured by the background loader, with no bitmap, and is
	 * written from that worker thread.
	 */
	BitmapFactory.Options decodeOptions;
	/**
	 * Null until GiftListListener finds the matching gift, so openGiftDialog passes whatever is
	 * stored at call time.
	 */
	Gift gift;
	LoadingController loadingController;

	static void openGiftDialog(EmSoftFragment fragment) {
		DialogUtil.getInstance().showGiftExchangeDialog(MyApp.getContext(), fragment.getRootView(), fragment.gift, new LatestSalesHandler(fragment));
	}
	
	@Override
	public final void refresh() {
	}

	// 初始化视图
	@Override
	protected final void initViews() {
		handler = new Handler();
		contactButton = (Button) findView(R.id.btnContact);
		contactOnlineButton = (Button) findView(R.id.btnContactOnline);
		buyButton = (Button) findView(R.id.btnBuy);
		adImage = (NetworkImageView) findView(R.id.ivImg);
		contactOnlineButton.setOnClickListener(new ContactOnlineClickListener(this));
		contactButton.setOnClickListener(new PhoneConsultClickListener(this));
		buyButton.setOnClickListener(new BuyNowClickListener(this));
		adImage.getViewTreeObserver().addOnPreDrawListener(new ImageHeightPreDrawListener(this));
		ServerApi.getInstance().fetchGiftsByType("1", new GiftListListener(this));
	}

	// 获取视图
	@Override
	protected final int getLayoutRes() {
		return R.layout.em_software_fragment;
	}

	@Override
	public final void onAttach(Activity activity) {
		// Casts the host activity, so an activity that does not implement LoadingController throws
		// ClassCastException here.
		loadingController = (LoadingController) activity;
		super.onAttach(activity);
	}

}
