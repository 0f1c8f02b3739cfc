/*
 * Builds and shows the app's modal popups, tip bubbles, dropdowns and loading dialogs. Each show
 * method inflates a layout, fills its views from model objects, and wires each button to a
 * listener object that receives this helper plus the views, handlers or windows it needs. The
 * shared instance from getInstance holds two windows. Most show methods replace popupWindow before
 * calling showPopup, and the two tip methods close and replace tipPopupWindow. A few popups use a
 * local PopupWindow through showPopupInWindow instead, so dismissPopup cannot reach them.
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.HeadImageAdapter;
import com.valravo.popclient.adapter.NavigationAdapter;
import com.valravo.popclient.adapter.WinnerAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Account;
import com.valravo.popclient.model.Gift;
import com.valravo.popclient.model.GameResult;
import com.valravo.popclient.model.KeyValue;
import com.valravo.popclient.model.MessageItem;
import com.valravo.popclient.model.MyGift;
import com.valravo.popclient.model.PackBase;
import com.valravo.popclient.model.PushMessage;
import com.valravo.popclient.model.RechargeConfig;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.model.ThumbPackage;
import com.valravo.popclient.model.UserInfo;
import com.valravo.popclient.model.WorldMessage;
import com.valravo.popclient.state.BitmapCache;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出框工具类
 * 
 */
public final class DialogUtil {

    /** 単例 */
    private static DialogUtil instance;
    /** 弹出框 */
    PopupWindow popupWindow;
    /** 提示弹出框 */
    private PopupWindow tipPopupWindow;

    /**
     * 得到弹出框工具類
     * 
     * @return 弹出框工具類
     */
    public static DialogUtil getInstance() {
        // The instance is created on the first call and returned unchanged afterwards, so every
        // caller shares the same popupWindow and tipPopupWindow fields. A popup opened for one
        // caller therefore replaces the window reference another caller's popup was using.
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /** 加载中Dialog */
    Dialog dialog = null;

    /**
     * 加载中的Dialog
     */
    public static Dialog showLoadingDialog(Context context, String message) {
        // This method is static and independent of the shared windows. The returned Dialog is the
        // caller's to dismiss, because this class keeps no reference to it.
        Dialog tDialog = new Dialog(context, R.style.loading_dialog);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_app_init_wait, null);
        TextView tvSummary = (TextView) mView.findViewById(R.id.tvSummary);
        ImageView loadingImage = (ImageView) mView.findViewById(R.id.ivLoading);
        // A null message keeps whatever text the layout already holds in tvSummary. Any non-null
        // string, including an empty one, replaces it.
        if (message != null) {
            tvSummary.setText(message);
        }
        // The spinner animation starts before the dialog is shown, on the ImageView that becomes
        // the dialog's content.
        AnimationHelper.getInstance().startLoading(loadingImage);
        // Touching outside does not close this dialog, so it stays until the holder of the
        // returned Dialog dismisses it. The back key is not blocked here.
        tDialog.setCanceledOnTouchOutside(false);
        tDialog.setContentView(mView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tDialog.show();
        return tDialog;
    }

    /**
     * 任务分类说明弹出框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param thumbRank 任务分类
     * @param pauseHandler 中断事件处理器
     */
    public static void showTaskPopup(Context context, View anchor, StockRank thumbRank, Handler pauseHandler) {
        // Delegates entirely to ThumbInfoPopup, which gets the context, anchor, rank and pause
        // handler. Neither the shared instance nor its windows are used.
        new ThumbInfoPopup(context, anchor, thumbRank, pauseHandler).show();
    }

    /**
     * 显示弹出框
     * 
     * @param baseView 基本视图
     * @param contentView 内容视图
     */
    private void showPopup(View baseView, View contentView) {
        // Configures the current popupWindow as a full-screen, centred, focusable window and plays
        // the popup sound. The caller must have just assigned a fresh PopupWindow to the field,
        // because this method works on whatever the field holds.
        try {
            // MATCH_PARENT for both sizes makes the popup cover the whole window of the anchor, so
            // the inflated layout decides where the visible card sits inside it.
            this.popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.MATCH_PARENT);
            this.popupWindow.setContentView(contentView);
            this.popupWindow.setAnimationStyle(R.style.AnimationFade);
            // A non-null background together with setFocusable(true) lets the window react to the
            // back key and to touches outside its content on older Android releases. Without a
            // background those events do not reach the popup.
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            this.popupWindow.setFocusable(true);
            // 设置弹出框起始位置
            this.popupWindow.showAtLocation(baseView, Gravity.CENTER, 0, 0);
            // The sound plays only after showAtLocation returns. If showing throws, for example
            // because the anchor has no window token yet, the catch skips the sound and the popup
            // is never on screen.
            SoundPlayer.playSound(R.raw.guloo);
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so callers continue exactly as if the popup had
            // been shown.
            Log.e("popError", "DialogUtil.showPopupWindow()中出现异常：e=" + e);
            e.printStackTrace();
        }
    }

    /**
     * 显示弹出框
     * 
     * @param baseView 基本视图
     * @param contentView 内容视图
     * @param tPopUP 弹出框
     */
    private static void showPopupInWindow(View baseView, View contentView, PopupWindow tPopUP) {
        // Uses the same setup as showPopup, but on a window the caller owns. The shared
        // popupWindow field is left untouched, so a later dismissPopup does not close this window.
        try {
            tPopUP.setWidth(LayoutParams.MATCH_PARENT);
            tPopUP.setHeight(LayoutParams.MATCH_PARENT);
            tPopUP.setContentView(contentView);
            tPopUP.setAnimationStyle(R.style.AnimationFade);
            tPopUP.setBackgroundDrawable(new BitmapDrawable());
            tPopUP.setFocusable(true);
            // 设置弹出框起始位置
            tPopUP.showAtLocation(baseView, Gravity.CENTER, 0, 0);
            SoundPlayer.playSound(R.raw.guloo);
        } catch (Exception e) {
            Log.e("popError", "DialogUtil.showPopupWindow()中出现异常：e=" + e);
            e.printStackTrace();
        }
    }

    /**
     * 关闭指定的弹出框
     * 
     * @param window 弹出框
     */
    static void dismissWindow(PopupWindow window) {
        // Null windows and windows that are not showing are ignored. Calling this twice, or before
        // a window exists, does nothing.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    /**
     * 显示礼品兑换弹出框
     * 
     * @param dialogUtil 弹出框工具类
     * @param gift 礼品
     * @param anchor 锚
     * @param activity 动作
     */
    static void showGiftExchange(DialogUtil dialogUtil, Gift gift, View anchor, Activity activity) {
        // The dialog is shown through the shared instance with the application context rather than
        // the given activity. A GiftExchangeHandler built from all of the caller's arguments
        // becomes the pause handler for the confirm button. With a null gift,
        // showGiftExchangeDialog shows nothing.
        getInstance().showGiftExchangeDialog(MyApp.getContext(), anchor, gift,
                new GiftExchangeHandler(dialogUtil, anchor, activity, gift));
    }

    /**
     * 关闭当前弹出框
     * 
     * @param dialogUtil 弹出框工具类
     */
    static void dismissPopup(DialogUtil dialogUtil) {
        // Closes only the window the given instance's popupWindow field refers to right now, which
        // is the one most recently opened through showPopup or a dropdown. Windows shown through
        // showPopupInWindow are not affected.
        if (dialogUtil.popupWindow != null && dialogUtil.popupWindow.isShowing()) {
            dialogUtil.popupWindow.dismiss();
        }
    }

    /**
     * 显示等待的弹出框
     * 
     * @param context 上下文
     * @param anchor 视图
     * @return 等待的弹出框
     */
    public final PopupWindow showWaitPopup(Context context, View anchor) {
        // The field is replaced here, so a popup that is already open stays on screen but can no
        // longer be closed through dismissPopup.
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_app_init_wait, null);
        // 加载动画
        ImageView loadingImage = (ImageView) contentView.findViewById(R.id.ivLoading);
        AnimationHelper.getInstance().startLoading(loadingImage);
        // The window that is shown is also returned. The caller can dismiss the wait popup
        // directly even after another show method has overwritten popupWindow.
        showPopup(anchor, contentView);
        return popupWindow;
    }

    /**
     * 显示没有设备的弹出框
     * 
     * @param activity 动作
     */
    public final void showNoMacDialog(final Activity activity) {
        // A Dialog is used here instead of the shared popup, so popupWindow is not changed. The
        // exit listener receives this helper, the dialog and the activity.
        final Dialog tDialog = new Dialog(activity, R.style.loading_dialog);
        // The layout is inflated with the application context, while the Dialog itself is bound to
        // the activity.
        View mView = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.dialog_no_mac, null);
        mView.findViewById(R.id.btnExit).setOnClickListener(new ExitClickListener(this, tDialog, activity));
        tDialog.setCanceledOnTouchOutside(false);
        tDialog.setContentView(mView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // TYPE_SYSTEM_ALERT places the dialog in the system overlay layer, which on Android
        // requires the overlay permission. The type is set before show so that the window is added
        // with it.
        tDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        tDialog.show();
        // Plays the notice sound instead of the popup sound that showPopup uses for the other
        // popups.
        SoundPlayer.playSound(R.raw.notice);
    }

    /**
     * 显示余额不足提示弹出框
     * 
     * @param activity 动作
     * @param anchor 锚
     */
    public final void showBalanceLowDialog(Activity activity, View anchor, long money, final Handler pauseHandler) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_balance_low, null);
        final TextView tvPrompt = (TextView) contentView.findViewById(R.id.tvPrompt);
        LinearLayout llLoading = (LinearLayout) contentView.findViewById(R.id.llLoading);
        ImageView ivLoading = (ImageView) contentView.findViewById(R.id.ivLoading);
        // 费用选择单选组件
        final RadioGroup rgRechargeWay = (RadioGroup) contentView.findViewById(R.id.rgRechargeWay);
        // 关闭按钮
        Button btnClose = (Button) contentView.findViewById(R.id.btnClose);
        // The close listener receives only this helper and not the window, so any dismissal it
        // performs has to go through the shared popupWindow field.
        btnClose.setOnClickListener(new CloseOnlyListener(this));
        // 加载动画
        AnimationHelper.getInstance().showLayoutWithLoading(llLoading, ivLoading);
        // 充值按钮
        final Button btnRecharge = (Button) contentView.findViewById(R.id.btnRecharge);
        // 从服务端取充值信息
        ServerApi.getInstance().fetchBalance("",
                new RechargeResultCallback(this, llLoading, money, tvPrompt, btnRecharge, rgRechargeWay, activity, pauseHandler));
        // The balance request is issued before the popup is shown, with an empty string as its
        // first argument. The callback receives the loading layout, the requested amount, the
        // prompt, the recharge button, the radio group, the activity and the pause handler, so
        // filling those views is left to it.
        showPopup(anchor, contentView);
    }

    /**
     * 显示安装软件说明弹出框
     * 
     * @param activity 动作
     * @param anchor 锚
     * @param pauseHandler 中断事件处理器
     * @param ciSoftDesc 客户安装包
     */
    public final void showEmSoftDesDialog(Activity activity, View anchor, final Handler pauseHandler, RechargeConfig ciSoftDesc) {
        // Both software-description popups share em_soft_des_dialog. This one shows its loading
        // layout first and relabels the buy button, while showGiftSoftDesDialog leaves the label
        // as the layout defines it.
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.em_soft_des_dialog, null);

        Button btnContact = (Button) contentView.findViewById(R.id.btnContact);
        Button btnContactOnline = (Button) contentView.findViewById(R.id.btnContactOnline);
        Button btnBuy = (Button) contentView.findViewById(R.id.btnBuy);
        Button btnClose = (Button) contentView.findViewById(R.id.btnClose);
        LinearLayout llLoading = (LinearLayout) contentView.findViewById(R.id.llLoading);
        ImageView ivLoading = (ImageView) contentView.findViewById(R.id.ivLoading);
        // 加载动画
        AnimationHelper.getInstance().showLayoutWithLoading(llLoading, ivLoading);
        NetworkImageView ivImg = (NetworkImageView) contentView.findViewById(R.id.ivImg);

        btnContactOnline.setOnClickListener(new CustomerServiceClickListener(this));
        btnContact.setOnClickListener(new PhoneConsultClickListener(this, activity));
        btnBuy.setText("马上兑换");
        btnBuy.setOnClickListener(new SendMessageClickListener(this, pauseHandler, ciSoftDesc));

        btnClose.setOnClickListener(new ReloadClickListener(this));

        // 启动下载图片线程
        new Thread(new ImageSizeLoader(this, ciSoftDesc, pauseHandler, ivImg, llLoading)).start();

        // The image-size thread starts before the popup is shown and runs off the UI thread. It
        // holds the config, the pause handler, the network image view and the loading layout, and
        // any change it makes to those views must reach the UI thread.
        showPopup(anchor, contentView);
    }

    /**
     * 显示安装软件说明弹出框
     * 
     * @param activity 动作
     * @param anchor 锚
     * @param gift 礼品
     */
    public final void showGiftSoftDesDialog(Activity activity, View anchor, Gift gift) {
        popupWindow = new PopupWindow();
        // The Handler is created on the calling thread, which therefore needs a Looper. It is
        // given only to the image-size task, not to any button listener.
        final Handler pauseHandler = new Handler();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.em_soft_des_dialog, null);

        Button btnContact = (Button) contentView.findViewById(R.id.btnContact);
        Button btnContactOnline = (Button) contentView.findViewById(R.id.btnContactOnline);
        Button btnBuy = (Button) contentView.findViewById(R.id.btnBuy);
        Button btnClose = (Button) contentView.findViewById(R.id.btnClose);
        NetworkImageView ivImg = (NetworkImageView) contentView.findViewById(R.id.ivImg);

        btnContactOnline.setOnClickListener(new CustomerServiceListener(this));
        btnContact.setOnClickListener(new CallHotlineListener(this, activity));
        // The buy listener gets the gift, the anchor and the activity. Unlike showEmSoftDesDialog,
        // this variant shows no loading layout and passes none on.
        btnBuy.setOnClickListener(new BuyClickListener2(this, gift, anchor, activity));
        btnClose.setOnClickListener(new RetryClickListener(this));

        // 启动下载图片线程
        new Thread(new ImageSizeTask(this, gift, pauseHandler, ivImg)).start();
        // The task thread is started before showPopup, so it may finish before or after the window
        // appears. It holds this helper, the gift, the new handler and the image view.
        showPopup(anchor, contentView);
    }

    /**
     * 显示图片提示弹出框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param intro 图片地址
     */
    public final void showRcImagePopup(Context context, View anchor, Uri intro, final Handler pauseHandler) {
        // Any tip bubble still showing is closed first. The field is about to be overwritten, and
        // the old window would otherwise stay on screen with nothing left referring to it.
        dismissTipPopup();
        tipPopupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_rc_image, null);
        ImageView ivImage = (ImageView) contentView.findViewById(R.id.ivContent);

        // 按图片尺寸设置显示大小
        Options opts = new Options();
        // inJustDecodeBounds makes decodeFile read only the image size. No bitmap is kept, but
        // outWidth and outHeight are filled, which keeps this probe cheap.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(intro.getPath(), opts);
        // The view is sized at three times the file's pixel dimensions, so a 40 by 20 image gives
        // a 120 by 60 view. The size comes from intro.getPath(), so the Uri must point at a local
        // file.
        ivImage.getLayoutParams().width = 3 * opts.outWidth;
        ivImage.getLayoutParams().height = 3 * opts.outHeight;
        // setImageURI decodes the full image for display. The probe above only sets the view's
        // layout parameters.
        ivImage.setImageURI(intro);
        ivImage.setOnClickListener(new NotifyClickListener(this, pauseHandler));

        // ReloadRunnable runs after 4000 ms on the caller's pause handler. It is posted whether or
        // not the user taps the image first.
        pauseHandler.postDelayed(new ReloadRunnable(this), 4000);

        // Unlike showPopup, the tip wraps its content, keeps the PopupWindow default of not being
        // focusable, and uses its own animation, so the screen underneath stays usable. With
        // TOP|RIGHT gravity, the y offset equal to the anchor's height puts the bubble that far
        // below the top edge, at the right side.
        this.tipPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        tipPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        this.tipPopupWindow.setContentView(contentView);
        this.tipPopupWindow.setAnimationStyle(R.style.AnimationRcTip);
        this.tipPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出框起始位置
        this.tipPopupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, anchor.getHeight());
        SoundPlayer.playSound(R.raw.guloo);
    }

    /**
     * 显示没有连接的弹出框
     * 
     * @param context 上下文
     * @param anchor 锚
     */
    public final void showNoConnectionDialog(Context context, View anchor, final Handler pauseHandler) {
        // Only the open button is wired, and its listener gets this helper and the pause handler.
        // No other view in this layout receives a listener here.
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_no_connection, null);
        View btnOpen = contentView.findViewById(R.id.btnOpen);
        btnOpen.setOnClickListener(new DismissAndNotifyClickListener(this, pauseHandler));
        showPopup(anchor, contentView);
    }

    /**
     * 显示股票任务信息弹出框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param pauseHandler 中断事件处理器
     * @param stockPack 股票组合
     */
    public final void showEmPackInfoDialog(Context context, View anchor, final Handler pauseHandler, final StockPack stockPack) {
        // 定义弹出框
        PopupWindow priorPopup = new PopupWindow();
        // 加载对话框布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_empackinfo, null);
        // 定义基本组件
        TextView tvName = (TextView) contentView.findViewById(R.id.tvName);
        TextView tvStocksCount = (TextView) contentView.findViewById(R.id.tvStocksCount);
        TextView tvRMBPrice = (TextView) contentView.findViewById(R.id.tvRMBPrice);
        TextView tvGoldPrice = (TextView) contentView.findViewById(R.id.tvGoldPrice);
        TextView tvSilverPrice = (TextView) contentView.findViewById(R.id.tvSilverPrice);

        TextView tvSummary = (TextView) contentView.findViewById(R.id.tvSummary);
        TextView tvTimeLeft = (TextView) contentView.findViewById(R.id.tvTimeLeft);
        NetworkImageView ivImg = (NetworkImageView) contentView.findViewById(R.id.ivImg);

        Button btnContact = (Button) contentView.findViewById(R.id.btnContact);
        Button btnContactOnline = (Button) contentView.findViewById(R.id.btnContactOnline);
        Button btnBuy = (Button) contentView.findViewById(R.id.btnBuy);
        Button btnShare = (Button) contentView.findViewById(R.id.btnShare);
        Button btnClose = (Button) contentView.findViewById(R.id.btnClose);

        // The last character of the summary is the image height ratio. It is cut off before
        // display and parsed below, so "Pack info2" displays "Pack info" with a ratio of 2. The
        // summary must hold at least one character for the substring calls to work.
        String summary = stockPack.getSummaryText();
        tvName.setText(stockPack.getName());
        tvStocksCount.setText(stockPack.getStocksCount() + "");
        // The RMB label shows the gold price divided by ten, so a gold price of 300 displays as
        // 30.
        tvRMBPrice.setText(stockPack.getGoldPrice() / 10 + "");
        tvGoldPrice.setText(stockPack.getGoldPrice() + "");
        tvSilverPrice.setText(stockPack.getSilverPrice() + "");
        tvSummary.setText(summary.substring(0, summary.length() - 1));

        tvTimeLeft.setText(DateUtils.getInstance().formatCountdown(stockPack.getExpireDate()));
        ImageLoader ivImgLoader = BitmapCache.getImageLoader();
        // The URL goes through BitmapCache.sanitizeUrl before NetworkImageView loads it with the
        // shared ImageLoader from BitmapCache.
        String imgUrl = BitmapCache.sanitizeUrl(stockPack.getImgUrl());
        ivImg.setImageUrl(imgUrl, ivImgLoader);
        int highRate = 1;// 图片高度比例
        try {
            // A last character that is not a digit throws NumberFormatException. The exception is
            // logged and the ratio stays 1.
            highRate = Integer.parseInt(summary.substring(summary.length() - 1, summary.length()));
        } catch (NumberFormatException e) {
            MyApp.logDebug("empack", "设置图片高度时发生异常：e=" + e);
            e.printStackTrace();
        }

        MyApp.logDebug("empack", "设备像素密度=" + Settings.thumbSize);
        // The image height is set only when thumbSize is above 300, and otherwise the layout
        // height is kept. With a ratio of 2, a thumbSize above 400 gives 500*2*1.5 = 1500 px, and
        // a value above 300 up to 400 gives 1000 px.
        if (Settings.thumbSize > 400) {
            // 大屏幕
            ivImg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (500 * highRate * 1.5)));
        } else if (Settings.thumbSize > 300) {
            // 中屏幕
            ivImg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 500 * highRate));
        }

        // The buy button has three states. A selected pack gets a view action. A pack whose
        // getLeft() is zero or less is disabled with no listener. Any other pack gets a purchase
        // action. Every listener is given priorPopup, the local window, because this popup never
        // uses the shared field.
        if (stockPack.isSelected()) {
            btnBuy.setText("去查看");
            btnBuy.setEnabled(true);
            btnBuy.setOnClickListener(new PopupActionFourListener(this, pauseHandler, priorPopup));
        } else if (stockPack.getLeft() <= 0) {
            btnBuy.setText("已售罄 ");
            btnBuy.setEnabled(false);
        } else {
            btnBuy.setText("马上购买");
            btnBuy.setEnabled(true);
            btnBuy.setOnClickListener(new PopupActionThreeListener(this, pauseHandler, priorPopup));
        }

        btnShare.setOnClickListener(new PopupActionZeroListener(this, pauseHandler, priorPopup));
        btnContact.setOnClickListener(new PopupActionOneListener(this, pauseHandler, priorPopup));
        btnContactOnline.setOnClickListener(new PopupActionTwoListener(this, pauseHandler, priorPopup));
        btnClose.setOnClickListener(new PopupDismissListener(this, priorPopup));

        // The popup is shown on the local window, so dismissPopup cannot close it. It closes
        // through the listeners that hold priorPopup, or through the back key and outside touch
        // that the focusable setup allows.
        showPopupInWindow(anchor, contentView, priorPopup);
    }

    /**
     * 显示获取地址的弹出框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param myGift 我的礼品
     * @param pauseHandler 中断事件处理器
     */
    public final void showAddressDialog(Context context, View anchor, final MyGift myGift, final Handler pauseHandler) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_mygift_address, null);
        final EditText etAddress = (EditText) contentView.findViewById(R.id.etAddress);
        final EditText etTel = (EditText) contentView.findViewById(R.id.etTel);
        final EditText etUCode = (EditText) contentView.findViewById(R.id.etUCode);

        // 获取验证码
        final Button btnUCode = (Button) contentView.findViewById(R.id.btnUCode);
        // The countdown is created once, so the dismiss listener and the code button share the
        // same timer instance.
        final CountdownHelper.Countdown countdown = CountdownHelper.getInstance().createTimer(new CountdownTickListener(this, btnUCode));

        // 注册短信监听
        final ClipboardObserver smsObserver = new ClipboardObserver(this, new Handler(), etUCode);
        // The observer watches the SMS provider URI and, because the flag is true, its descendant
        // URIs. It is built with a new Handler on this thread and the code field, and it stays
        // registered until unregisterContentObserver is called with it.
        context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);

        // 弹出框消失时解除验证码监听和计时器
        this.popupWindow.setOnDismissListener(new UnregisterObserverOnDismiss(this, countdown, context, smsObserver));

        // The code button gets the countdown and the phone field. The OK listener gets the gift,
        // all three input fields and the pause handler.
        btnUCode.setOnClickListener(new GetCodeClickListener(this, countdown, etTel));
        View btnOK = contentView.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new SubmitClickListener(this, myGift, etAddress, etTel, etUCode, pauseHandler));
        View btnCancel = contentView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new CloseClickListener(this));
        // The dismiss listener was set before showing, so it fires on every dismissal, including
        // the back key and outside touches, not only when the cancel button is pressed.
        showPopup(anchor, contentView);
    }

    /**
     * 显示推送消息弹出框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param discountGift 推送消息
     * @param pauseHandler 中断事件处理器
     */
    public final void showPushMessageDialog(Context context, View anchor, PushMessage discountGift, Handler pauseHandler) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_push_message, null);
        contentView.findViewById(R.id.tvTitle);
        TextView tvVideoPushTitle = (TextView) contentView.findViewById(R.id.tvVideoPushTitle);
        TextView tvGamePushTitle = (TextView) contentView.findViewById(R.id.tvGamePushTitle);
        TextView tvVideoPushContent = (TextView) contentView.findViewById(R.id.tvVideoPushContent);
        TextView tvGamePushContent = (TextView) contentView.findViewById(R.id.tvGamePushContent);
        // The argument is cast to MessageItem, so callers must pass a MessageItem. Any other
        // PushMessage throws ClassCastException here.
        MessageItem upgrageGift = (MessageItem) discountGift;
        tvVideoPushTitle.setText(upgrageGift.getTitle());
        tvGamePushTitle.setText(upgrageGift.getGameTitle());
        // The eight leading spaces act as a paragraph indent for both content texts.
        tvVideoPushContent.setText("        " + upgrageGift.getContent());
        tvGamePushContent.setText("        " + upgrageGift.getGameContent());
        View btnClose = contentView.findViewById(R.id.btnClose);
        // The close button and both promotion rows each receive the pause handler. The two rows
        // use separate listener classes.
        btnClose.setOnClickListener(new RefreshClickListener(this, pauseHandler));
        // 跳转到视频推广
        contentView.findViewById(R.id.llVideoPush).setOnClickListener(new NotifyOneClickListener(this, pauseHandler));
        // 跳转到游戏推广
        contentView.findViewById(R.id.llGamePush).setOnClickListener(new NotifyTwoClickListener(this, pauseHandler));
        showPopup(anchor, contentView);
    }

    /**
     * 显示股票比赛安全设置提示弹出框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param stock 股票
     * @param account 用户账号
     * @param pauseHandler 中断事件处理器
     */
    public final void showGameReassureDialog(Context context, View anchor, final Stock stock, Account account, final Handler pauseHandler) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_game_reassure_ii, null);
        TextView tvStockName = (TextView) contentView.findViewById(R.id.tvStockName);
        TextView tvSilver = (TextView) contentView.findViewById(R.id.tvSilver);
        TextView tvGold = (TextView) contentView.findViewById(R.id.tvGold);
        // The label is the stock code followed directly by the name, inside corner brackets.
        tvStockName.setText("【" + stock.getStockCode() + stock.getStockName() + "】");
        tvSilver.setText("银币余额：" + account.getSilver());
        tvGold.setText("金币余额：" + account.getGold());
        // 关闭按钮
        (contentView.findViewById(R.id.btnClose)).setOnClickListener(new CloseDialogListener(this));
        // 银币、金币选项
        (contentView.findViewById(R.id.llSilver)).setOnClickListener(new ViewMessageCallback(this, pauseHandler, contentView));
        (contentView.findViewById(R.id.llGold)).setOnClickListener(new StatusMessageCallback(this, pauseHandler));
        // The silver row listener also receives the content view, while the gold row gets only the
        // pause handler. showGameReassureTicketDialog reuses these same two listener classes for
        // its cancel and OK buttons.
        showPopup(anchor, contentView);
    }

    /**
     * 显示世界消息弹出框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param worldMessage 世界消息
     */
    public final void showWorldMsgDialog(Context context, View anchor, final WorldMessage worldMessage) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_world_msg, null);
        TextView tvMsg = (TextView) contentView.findViewById(R.id.tvMsg);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        // 执行按钮
        Button btnOK = (Button) contentView.findViewById(R.id.btnOK);
        // 关闭按钮
        Button btnClose = (Button) contentView.findViewById(R.id.btnClose);
        // The button text changes only when a message exists and its destination page is not -1;
        // otherwise the layout's label stays. The OK listener receives the message even when it is
        // null.
        if (worldMessage != null && worldMessage.getDestPage() != -1) {
            btnOK.setText("去查看");
        }
        btnOK.setOnClickListener(new BindCardListener(this, worldMessage));
        btnClose.setOnClickListener(new DismissIfShowingListener(this));
        // A null message falls back to the welcome title and the default message text from
        // resources.
        if (worldMessage == null) {
            tvTitle.setText(MyApp.getResources2().getString(R.string.welcome_pure));
            tvMsg.setText(MyApp.getResources2().getString(R.string.defult_world_msg));
        } else {
            tvTitle.setText(worldMessage.getTitle());
            tvMsg.setText("        " + worldMessage.getContent());
        }
        showPopup(anchor, contentView);
    }

    /**
     * 显示购买软件弹出框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param stockPack 股票组合
     * @param pauseHandler 中断事件处理器
     */
    public final void showBuyEmStockDialog(Context context, View anchor, PackBase stockPack, Handler pauseHandler) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_buy_em_stock, null);
        TextView tvDescription = (TextView) contentView.findViewById(R.id.tvDescription);
        RadioButton rbRMB = (RadioButton) contentView.findViewById(R.id.rbRMB);
        RadioButton rbGold = (RadioButton) contentView.findViewById(R.id.rbGold);
        RadioButton rbSilver = (RadioButton) contentView.findViewById(R.id.rbSilver);
        LinearLayout llSilver = (LinearLayout) contentView.findViewById(R.id.llSilver);
        LinearLayout llGold = (LinearLayout) contentView.findViewById(R.id.llGold);
        LinearLayout llRMB = (LinearLayout) contentView.findViewById(R.id.llRMB);
        // 取消按钮
        Button btnCancel = (Button) contentView.findViewById(R.id.btnCancel);
        // 确认按钮
        Button btnOK = (Button) contentView.findViewById(R.id.btnBuy);
        TextView tvSilver = (TextView) contentView.findViewById(R.id.tvSilver);
        TextView tvGold = (TextView) contentView.findViewById(R.id.tvGold);
        TextView tvRMB = (TextView) contentView.findViewById(R.id.tvRMB);
        // Prices depend on the concrete type. A plain PackBase uses getCount for silver and
        // getRank for gold. A StockPack uses its own silver and gold prices. In both cases the RMB
        // amount is the gold amount divided by ten, so a rank of 50 shows 5.
        if (!(stockPack instanceof StockPack)) {
            tvSilver.setText(stockPack.getCount() + "银币购买");
            tvGold.setText(stockPack.getRank() + "金币购买");
            tvRMB.setText(stockPack.getRank() / 10 + "元购买");
        } else {
            tvSilver.setText(((StockPack) stockPack).getSilverPrice() + "银币购买");
            tvGold.setText(((StockPack) stockPack).getGoldPrice() + "金币购买");
            tvRMB.setText(((StockPack) stockPack).getGoldPrice() / 10 + "元购买");
            // A silver or gold price of zero or less hides that payment row.
            if (((StockPack) stockPack).getSilverPrice() <= 0) {
                llSilver.setVisibility(View.GONE);
                // The layout checks silver by default; a hidden row must not stay the choice.
                rbGold.setChecked(true);
                rbSilver.setChecked(false);
            }
            if (((StockPack) stockPack).getGoldPrice() <= 0) {
                llGold.setVisibility(View.GONE);
            }
        }

        tvDescription.setText("购买" + stockPack.getName());

        // The radios themselves ignore taps, so the selection changes only through the row
        // listeners. Each row listener receives all three radio buttons.
        rbRMB.setClickable(false);
        rbGold.setClickable(false);
        rbSilver.setClickable(false);

        llRMB.setOnClickListener(new SelectFirstRadioListener(this, rbRMB, rbGold, rbSilver));
        llGold.setOnClickListener(new SelectSecondRadioListener(this, rbRMB, rbGold, rbSilver));

        llSilver.setOnClickListener(new SelectThirdRadioListener(this, rbRMB, rbGold, rbSilver));

        btnCancel.setOnClickListener(new DismissDialogListener(this));
        // 购买按钮添加监听器
        btnOK.setOnClickListener(new ChoiceSubmitListener(this, rbRMB, pauseHandler, rbGold));
        // The submit listener receives the RMB and gold radios and the pause handler, but not the
        // silver radio.
        showPopup(anchor, contentView);
    }

    /**
     * 礼品兑换弹出框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param gift 礼品
     * @param pauseHandler 中断事件处理器
     */
    public final void showGiftExchangeDialog(Context context, View anchor, Gift gift, final Handler pauseHandler) {
        // With a null gift, nothing is created or shown, and popupWindow keeps its previous
        // window.
        if (gift != null) {
            popupWindow = new PopupWindow();
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_gift_exchange, null);
            TextView tvGiftName = (TextView) contentView.findViewById(R.id.tvGiftName);
            TextView tvMoney = (TextView) contentView.findViewById(R.id.tvMoney);
            tvGiftName.setText(gift.getName());
            // The unit is silver when getMoneyType equals Gift.GIFT_TYPE_ONE, and gold for any
            // other value, so a price of 200 with another type reads "200金币".
            tvMoney.setText(gift.getPrice() + (gift.getMoneyType() == Gift.GIFT_TYPE_ONE ? "银币" : "金币"));
            contentView.findViewById(R.id.btnOK).setOnClickListener(new ConfirmDismissListener(this, pauseHandler));
            contentView.findViewById(R.id.btnCancel).setOnClickListener(new DismissClickListener3(this));
            showPopup(anchor, contentView);
        }
    }

    /**
     * 显示忘记密码弹出框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param tel 电话
     */
    public final void showForgetPwdDialog(Context context, View anchor, String tel) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_forget_pwd, null);
        Button btnOk = (Button) contentView.findViewById(R.id.btnOk);
        Button btnClose = (Button) contentView.findViewById(R.id.btnClose);
        Button btnUCode = (Button) contentView.findViewById(R.id.btnUCode);
        final EditText etTelNum = (EditText) contentView.findViewById(R.id.etTelNum);
        final EditText etPassword = (EditText) contentView.findViewById(R.id.etPassword);
        final EditText etPasswordReassure = (EditText) contentView.findViewById(R.id.etPasswordReassure);
        // 验证码
        final EditText etUCode = (EditText) contentView.findViewById(R.id.etUCode);
        LinearLayout llLoading = (LinearLayout) contentView.findViewById(R.id.llLoading);
        ImageView ivLoading = (ImageView) contentView.findViewById(R.id.ivLoading);
        // The phone field is prefilled with the given number before any listener is attached.
        etTelNum.setText(tel);
        // 注册短信监听
        final SmsCodeObserver smsObserver = new SmsCodeObserver(this, new Handler(), etUCode);
        // The SMS observer is registered as soon as the dialog is built, before any code is
        // requested. It has its own Handler and the code field.
        context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
        // 取验证码计时器
        final CountdownHelper.Countdown countdown = CountdownHelper.getInstance().createTimer(new CountdownButtonCallback(this, btnUCode));
        // 弹出框消失时解除验证码监听和计时器
        this.popupWindow.setOnDismissListener(new PopupDismissUnregisterListener(this, context, smsObserver, countdown));
        // The OK listener gets both password fields, the phone field, the code field and the
        // loading views. The code button gets the countdown, the loading views and the phone
        // field. The close button gets only the countdown.
        btnOk.setOnClickListener(new RegisterClickListener(this, etPassword, etPasswordReassure, llLoading, ivLoading, etTelNum, etUCode));
        btnClose.setOnClickListener(new CancelTimerListener(this, countdown));
        btnUCode.setOnClickListener(new ChatSendListener(this, countdown, llLoading, ivLoading, etTelNum));
        showPopup(anchor, contentView);
    }

    /**
     * 显示选择股票对话框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param mess 消息
     * @param pauseHandler 中断事件处理器
     */
    public final void showAutoAskStockDialog(Context context, View anchor, String mess, final Handler pauseHandler) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_auto_ask_stock, null);
        TextView tvTip = (TextView) contentView.findViewById(R.id.tvTip);
        Button btnOk = (Button) contentView.findViewById(R.id.btnYes);
        Button btnClose = (Button) contentView.findViewById(R.id.btnNo);
        // The message is parsed with Html.fromHtml, so callers can include markup such as font
        // colours.
        tvTip.setText(Html.fromHtml(mess));
        btnOk.setOnClickListener(new SendCodeClickListener(this, pauseHandler));
        btnClose.setOnClickListener(new SendCodeRetryListener(this, pauseHandler));
        showPopup(anchor, contentView);
    }

    /**
     * 显示小提示对话框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param titleStr 标题
     * @param msgStr 消息
     * @param btnOkTitleStr 确认按钮标题
     * @param pauseHandler 中断事件处理器
     * @param okOperType 确认操作类型
     */
    public final void showMsgDialog(Context context, View anchor, final String titleStr, final String msgStr, final String btnOkTitleStr,
            final Handler pauseHandler, final int okOperType) {
        // A local window lets several message popups be open at once. Each button listener
        // receives its own window rather than the shared one.
        final PopupWindow thisPWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_msg, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        TextView tvMsg = (TextView) contentView.findViewById(R.id.tvMsg);
        Button btnOK = (Button) contentView.findViewById(R.id.btnOK);
        Button btnClose = (Button) contentView.findViewById(R.id.btnClose);
        tvTitle.setText(titleStr);
        tvMsg.setText(msgStr);
        btnOK.setText(btnOkTitleStr);
        // okOperType passes to the OK listener together with the window and the handler. The close
        // listener gets only the window.
        btnOK.setOnClickListener(new PopupCloseMessageListener(this, thisPWindow, pauseHandler, okOperType));
        btnClose.setOnClickListener(new PopupCloseListener(this, thisPWindow));
        showPopupInWindow(anchor, contentView, thisPWindow);
    }

    /**
     * 显示滚动信息弹出框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param titleStr 标题
     * @param msgStr 消息
     * @param btnOkTitleStr 确认按钮标题
     * @param pauseHandler 中断事件处理器
     * @param okOperType 确认操作类型
     * @param dismissOperType 解散操作类型
     */
    public final void showScrollMsgDialog(Context context, View anchor, final String titleStr, final String msgStr, final String btnOkTitleStr,
            final Handler pauseHandler, final int okOperType, final int dismissOperType) {
        final PopupWindow thisPWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_scroll_msg, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        TextView tvMsg = (TextView) contentView.findViewById(R.id.tvMsg);
        Button btnOK = (Button) contentView.findViewById(R.id.btnOK);
        Button btnClose = (Button) contentView.findViewById(R.id.btnClose);
        tvTitle.setText(titleStr);
        tvMsg.setText("      " + msgStr);
        // 可滚动
        tvMsg.setMovementMethod(new ScrollingMovementMethod());
        btnOK.setText(btnOkTitleStr);
        btnOK.setOnClickListener(new PopupConfirmListener(this, thisPWindow, pauseHandler, okOperType));
        btnClose.setOnClickListener(new PopupHideListener(this, thisPWindow));
        // dismissOperType goes to the window's dismiss listener. That listener fires on every
        // dismissal, whether caused by a button, the back key or an outside touch.
        thisPWindow.setOnDismissListener(new DismissMessageListener(this, pauseHandler, dismissOperType));
        showPopupInWindow(anchor, contentView, thisPWindow);
    }

    /**
     * 显示滚动信息弹出框II
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param titleStr 标题
     * @param msgStr 消息
     * @param btnOkTitleStr 确认按钮标题
     * @param btnOtherTitleStr 其他按钮标题
     * @param pauseHandler 中断事件处理器
     * @param okOperType 确认操作类型
     * @param dismissOperType 其他按钮操作类型
     */
    public final void showScrollMsgIIDialog(Context context, View anchor, final String titleStr, final String msgStr, final String btnOkTitleStr,
            final String btnOtherTitleStr, final Handler pauseHandler, final int okOperType, final int dismissOperType) {
        // Unlike showScrollMsgDialog, this variant uses the shared popupWindow. Its second
        // operation type goes to the extra button rather than to a dismiss listener.
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_scroll_msg_ii, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        TextView tvMsg = (TextView) contentView.findViewById(R.id.tvMsg);
        Button btnOK = (Button) contentView.findViewById(R.id.btnOK);
        Button btnOther = (Button) contentView.findViewById(R.id.btnOther);
        Button btnClose = (Button) contentView.findViewById(R.id.btnClose);
        tvTitle.setText(titleStr);
        tvMsg.setText("      " + msgStr);
        // 可滚动
        tvMsg.setMovementMethod(new ScrollingMovementMethod());
        btnOK.setText(btnOkTitleStr);
        btnOther.setText(btnOtherTitleStr);
        btnOK.setOnClickListener(new ReturnMessageListener(this, pauseHandler, okOperType));
        btnOther.setOnClickListener(new ReturnCodeListener(this, pauseHandler, dismissOperType));
        btnClose.setOnClickListener(new ReturnOnlyListener(this));
        showPopup(anchor, contentView);
    }

    /**
     * 显示产品描述的弹出框
     * 
     * @param context 上下文
     * @param myPackage 产品
     * @param anchor 锚
     */
    public final void showPackageSummaryDialog(Context context, ThumbPackage myPackage, View anchor) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_package_summary, null);
        EditText etSummary = (EditText) contentView.findViewById(R.id.etSummary);
        etSummary.setText(myPackage.getDescription());
        // The editor starts with the current description. The OK listener receives the package and
        // the editor.
        contentView.findViewById(R.id.btnOK).setOnClickListener(new SaveInputListener(this, myPackage, etSummary));
        contentView.findViewById(R.id.btnCancel).setOnClickListener(new OkDismissListener(this));
        showPopup(anchor, contentView);
    }

    /**
     * 显示私募包详情的弹出框
     * 
     * @param context 上下文
     * @param tUserInfo 用户信息
     * @param anchor 锚
     * @param pauseHandler 中断事件处理器
     */
    public final void showPoolInfoDialog(Context context, UserInfo tUserInfo, View anchor, final Handler pauseHandler) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pool_info, null);
        Button buyButton = (Button) contentView.findViewById(R.id.btnBuy);
        Button followButton = (Button) contentView.findViewById(R.id.btnFollow);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        tvTitle.setText("【" + tUserInfo.getName() + "】的私募包详情");
        // 关闭按钮点击 -> 消失
        contentView.findViewById(R.id.btnClose).setOnClickListener(new DismissClickListener(this));
        // A getMoneyType() of 1 marks the user as already followed: the follow button shows the
        // disabled style and gets no listener. Any other value shows the orange follow button with
        // a listener.
        if (tUserInfo.getMoneyType() == 1) {
            followButton.setText(MyApp.getResources2().getString(R.string.already_follow));
            followButton.setBackgroundResource(R.drawable.btn_common_disabled);
        } else {
            followButton.setText(MyApp.getResources2().getString(R.string.addFollow));
            followButton.setBackgroundResource(R.drawable.btn_common_orange_selector);
            followButton.setOnClickListener(new ExchangeClickListener(this, contentView, tUserInfo));
        }
        AnimationHelper.getInstance().showLayoutWithLoading((LinearLayout) contentView.findViewById(R.id.llLoading),
                (ImageView) contentView.findViewById(R.id.ivLoading));
        // The details request uses the user's id. Its callback gets the content view, the buy
        // button, the context, the anchor and the pause handler. The loading layout shown just
        // above stays visible unless some code hides it.
        ServerApi.getInstance().fetchMasterPackageInfo(tUserInfo.getId(),
                new DetailResultCallback(this, contentView, buyButton, context, anchor, pauseHandler));
        showPopup(anchor, contentView);
    }

    /**
     * 显示比赛结果对话框
     * 
     * @param context 上下文
     * @param sGameResult 比赛结果
     * @param anchor 锚
     */
    public final void showGameResultDialog(Context context, GameResult sGameResult, View anchor) {
        // A local window is used, so the close and share listeners are given this window and
        // dismissPopup cannot close it.
        final PopupWindow dialog = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_game_result, null);
        LinearLayout llLoading = (LinearLayout) contentView.findViewById(R.id.llLoading);
        ImageView ivLoading = (ImageView) contentView.findViewById(R.id.ivLoading);
        TextView tvGameResultDes = (TextView) contentView.findViewById(R.id.tvGameResultDes);
        TextView tvTitle = null;
        Button btnShare = (Button) contentView.findViewById(R.id.btnShare);
        List p = sGameResult.getPlayers();
        // Players are sorted in place before reaching the adapter, so the list passed to
        // setWinners is already ordered.
        PlayerSorter.getInstance().sortPlayers(p);
        // 玩家排行列表
        ListView lvWinners = (ListView) contentView.findViewById(R.id.lvWinners);
        WinnerAdapter adapter = new WinnerAdapter();
        adapter.setWinners(p);
        lvWinners.setAdapter(adapter);

        // The adapter's listener gets this popup's loading layout and spinner.
        adapter.setListener(new ProgressCallback(this, llLoading, ivLoading));

        // 标题
        tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        tvTitle.setText(sGameResult.getRoomName() + "比赛结果");
        // 比赛内容
        float drongRateFloat = 0.0f;
        Preferences p2 = Preferences.getInstance();
        String prefKey = sGameResult.getRoomId() + "";
        float prefValue = p2.getFloatPreference(prefKey);
        // The percentage is computed once per room and stored under the room id as a string. Later
        // calls read the stored value back, so the same room always shows the same number. A
        // stored value of zero or less counts as absent and is recomputed.
        if (prefValue <= 0) {
            // 自己的排名列表百分比
            drongRateFloat = (sGameResult.getPlayers().size() - sGameResult.getMyRank() + 1) * 100.0f / sGameResult.getPlayers().size();
            // The base value is the share of players ranked at or below you. With 20 players and
            // rank 1 it is (20-1+1)*100/20 = 100, and with rank 10 it is 55. A value of 95 or more
            // is lowered by nextInt(500)/10. Smaller values are moved up or down by
            // nextInt(50)/10, with the direction chosen by nextBoolean.
            if (drongRateFloat >= 95) {
                // 随机减少不超过50%的分数
                drongRateFloat -= MathUtil.getInstance().nextInt(500) / 10.0f;
            } else {
                // 随机增加或减少不超过5%的分数
                if (MathUtil.getInstance().nextBoolean()) {
                    drongRateFloat -= MathUtil.getInstance().nextInt(50) / 10.0f;
                } else {
                    drongRateFloat += MathUtil.getInstance().nextInt(50) / 10.0f;
                }
            }
            // The adjusted value is rounded to one decimal place through MathUtil before being
            // stored.
            drongRateFloat = MathUtil.getInstance().round(drongRateFloat, 1).floatValue();
            Preferences.getInstance().putFloatPreference(sGameResult.getRoomId() + "", drongRateFloat);
        } else {
            drongRateFloat = Preferences.getInstance().getFloatPreference(sGameResult.getRoomId() + "");
        }
        String str, shareStr;
        // Winners get the winning sound and the boast text. Losers get the losing sound and one of
        // two texts, chosen by rank below.
        if (sGameResult.isWinner()) {
            SoundPlayer.playSound(R.raw.youwin);
            str = "第" + sGameResult.getMyRank() + "名, 恭喜你！你的参赛股涨幅超过了全国<font color=\"#ff0000\">" + drongRateFloat + "%</font>的用户！快去炫耀一下吧！";
            shareStr = "我在【私募工厂】中，参赛股涨幅超过了全国" + drongRateFloat + "%的用户！不服来战！";
        } else {
            SoundPlayer.playSound(R.raw.youlose);
            int tc = 0;// 输家的临界值
            // The threshold is half the player count rounded up, so 20 players give 10 and 21 give
            // 11. A losing rank number not greater than the threshold gets the encouraging
            // first-half text.
            if (sGameResult.getPlayers().size() % 2 == 0) {
                tc = sGameResult.getPlayers().size() / 2;
            } else {
                tc = (sGameResult.getPlayers().size() + 1) / 2;
            }
            if (tc >= sGameResult.getMyRank()) {
                // 排名在前半
                str = "第" + sGameResult.getMyRank() + "名, 表现不错！你的参赛股涨幅超过了全国<font color=\"#ff0000\">" + drongRateFloat + "%</font>的用户！分享给朋友们吧！";
                shareStr = "我在【私募工厂】的参赛股涨幅超过了全国" + drongRateFloat + "%的用户！你也来试试！";
            } else {
                str = "第" + sGameResult.getMyRank() + "名, 再接再厉！你的参赛股涨幅超过了全国<font color=\"#ff0000\">" + drongRateFloat + "%</font>的用户！分享给朋友们吧！";
                shareStr = "我在【私募工厂】的参赛股涨幅只打败全国" + drongRateFloat + "%的用户！快来帮忙！";
            }
        }
        // Only the on-screen text goes through Html.fromHtml for the red percentage. The plain
        // share text is stored as the share button's tag, and that button is passed to the share
        // listener.
        tvGameResultDes.setText(Html.fromHtml(str));
        btnShare.setTag(shareStr);
        // 关闭按钮
        contentView.findViewById(R.id.btnClose).setOnClickListener(new PopupDismissClickListener(this, dialog));
        // 分享按钮
        btnShare.setOnClickListener(new ShareClickListener(this, context, btnShare, sGameResult, dialog));
        showPopupInWindow(anchor, contentView, dialog);
    }

    /**
     * 显示排名股票简介信息对话框
     * 
     * @param context 上下文
     * @param stockRank 排名股票
     * @param anchor 锚
     */
    public final void showStockSummaryDialog(Context context, StockRank stockRank, View anchor) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_package_summary, null);
        EditText etSummary = (EditText) contentView.findViewById(R.id.etSummary);
        // Reuses the package-summary layout, prefilled with the rank's code instead of a
        // description. The OK listener receives the rank and the editor.
        etSummary.setText(stockRank.getCode());
        contentView.findViewById(R.id.btnOK).setOnClickListener(new SubmitInputListener(this, stockRank, etSummary));
        contentView.findViewById(R.id.btnCancel).setOnClickListener(new DismissButtonListener(this));
        showPopup(anchor, contentView);
    }

    /**
     * 显示游戏安全码对话框
     * 
     * @param stock 股票
     * @param ticket 游戏安全码
     * @param pauseHandler 中断事件处理器
     */
    public final void showGameReassureTicketDialog(final Stock stock, String ticket, final Handler pauseHandler) {
        popupWindow = new PopupWindow();
        // The popup is built from the application context and anchored to MyApp.view, so the
        // caller supplies no view. MyApp.view must already be attached to a window when this runs.
        final View view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.dialog_game_reassure, null);
        TextView tvStockName = (TextView) view.findViewById(R.id.tvStockName);
        tvStockName.setText("【" + stock.getStockCode() + stock.getStockName() + "】");
        TextView tvTicket = (TextView) view.findViewById(R.id.tvTicket);
        tvTicket.setText(ticket);
        view.findViewById(R.id.btnCancel).setOnClickListener(new ViewMessageCallback(this, pauseHandler, view));
        view.findViewById(R.id.btnOK).setOnClickListener(new StatusMessageCallback(this, pauseHandler));
        showPopup(MyApp.view, view);
    }

    /**
     * 关闭提示弹出框
     */
    public final void dismissTipPopup() {
        // Does the same check as dismissWindow, but for the tip field. A null or hidden tip is
        // ignored.
        if (tipPopupWindow != null && tipPopupWindow.isShowing()) {
            tipPopupWindow.dismiss();
        }
    }

    /**
     * 显示确认关闭对话框
     * 
     * @param context 上下文
     * @param anchor 锚
     */
    public final void showQuitDialog(Context context, View anchor) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_quit, null);
        // Both buttons receive only this helper. Their listeners differ, one for OK and one for
        // cancel.
        contentView.findViewById(R.id.btnOk).setOnClickListener(new DismissAndRefreshListener(this));
        contentView.findViewById(R.id.btnCancel).setOnClickListener(new CancelDialogListener(this));
        showPopup(anchor, contentView);
    }

    /**
     * 显示改变头像对话框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param refreshHandler 更新事件处理器
     */
    public final void showChangeHeadDialog(Context context, View anchor, final Handler refreshHandler) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_change_head, null);
        final GridView mGvImage = (GridView) contentView.findViewById(R.id.gvImage);
        mGvImage.setAdapter(new HeadImageAdapter());
        // The grid adapter is created without arguments. Item clicks go to a listener that holds
        // the refresh handler.
        mGvImage.setOnItemClickListener(new ListItemClickListener(this, refreshHandler));
        showPopup(anchor, contentView);
    }

    /**
     * 显示换股弹出框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param stockRank 排名股票
     * @param pauseHandler 中断事件处理器
     */
    public final void showBuyStockDialog(Context context, View anchor, StockRank stockRank, Handler pauseHandler) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_buy_em_stock, null);
        TextView tvDescription = (TextView) contentView.findViewById(R.id.tvDescription);
        RadioButton rbGold = (RadioButton) contentView.findViewById(R.id.rbGold);
        RadioButton rbSilver = (RadioButton) contentView.findViewById(R.id.rbSilver);
        LinearLayout llSilver = (LinearLayout) contentView.findViewById(R.id.llSilver);
        LinearLayout llGold = (LinearLayout) contentView.findViewById(R.id.llGold);
        // 取消按钮
        Button btnCancel = (Button) contentView.findViewById(R.id.btnCancel);
        // 确认按钮
        Button btnOK = (Button) contentView.findViewById(R.id.btnBuy);
        TextView tvSilver = (TextView) contentView.findViewById(R.id.tvSilver);
        TextView tvGold = (TextView) contentView.findViewById(R.id.tvGold);
        // The gold amount comes from getCreateMillis and the silver amount from getModifiedMillis.
        // A value of zero or less hides that row.
        tvGold.setText("使用" + stockRank.getCreateMillis() + "金币购买");
        tvSilver.setText("使用" + stockRank.getModifiedMillis() + "银币购买");
        if (stockRank.getCreateMillis() <= 0) {
            llGold.setVisibility(View.GONE);
        }
        if (stockRank.getModifiedMillis() <= 0) {
            llSilver.setVisibility(View.GONE);
            // The layout checks silver by default; a hidden row must not stay the choice.
            rbGold.setChecked(true);
            rbSilver.setChecked(false);
        }

        tvDescription.setText("确认购买" + stockRank.getDescription() + "?");

        // This variant wires only two radios. Both row listeners receive both radios, and the
        // submit listener gets the rank, the gold radio and the pause handler.
        rbGold.setClickable(false);
        rbSilver.setClickable(false);

        llGold.setOnClickListener(new SelectFirstOfTwoListener(this, rbGold, rbSilver));
        llSilver.setOnClickListener(new SelectSecondOfTwoListener(this, rbGold, rbSilver));

        btnCancel.setOnClickListener(new DismissOnClickListener(this));
        // 购买按钮添加监听器
        btnOK.setOnClickListener(new SendChoiceMessageListener(this, pauseHandler, stockRank, rbGold));
        showPopup(anchor, contentView);
    }

    /**
     * 显示买报纸对话框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param pauseHandler 中断事件处理器
     */
    public final void showBuyNewspaperDialog(Context context, final View anchor, final Handler pauseHandler) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_buy_em_newpaper, null);
        // 不购买按钮
        LinearLayout llNo = (LinearLayout) contentView.findViewById(R.id.llNo);
        // 购买按钮
        LinearLayout llGo = (LinearLayout) contentView.findViewById(R.id.llGo);
        // 关闭按钮
        contentView.findViewById(R.id.btnClose).setOnClickListener(new DismissClickListener2(this));
        // The close button and the "no" row receive only this helper. Only the "go" row also gets
        // the pause handler.
        llNo.setOnClickListener(new DismissCallback(this));
        llGo.setOnClickListener(new DismissAndNotifyCallback(this, pauseHandler));
        showPopup(anchor, contentView);
    }

    /**
     * 显示发布包对话框
     * 
     * @param context 上下文
     * @param anchor 锚
     */
    public final void showThumbPackagePublishDialog(Context context, View anchor) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_tumb_package_publish, null);
        // OK is the only wired button, and its listener receives only this helper.
        contentView.findViewById(R.id.btnOK).setOnClickListener(new HideDialogListener(this));
        showPopup(anchor, contentView);
    }

    /**
     * 显示购买成功对话框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param refreshHandler 更新事件处理器
     */
    public final void showPurchaseSucceedDialog(Context context, View anchor, final Handler refreshHandler) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_purchaser_succeed, null);
        // The OK listener holds the refresh handler, which is the only other state this popup
        // passes on.
        contentView.findViewById(R.id.btnOK).setOnClickListener(new ConfirmClickListener(this, refreshHandler));
        showPopup(anchor, contentView);
    }

    /**
     * 显示支付等协议对话框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param refreshHandler 更新事件处理器
     */
    public final void showAgreementDialog(Context context, View anchor, final Handler refreshHandler) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        CheckBox cbAgress = (CheckBox) contentView.findViewById(R.id.cbAgress);
        final Button btnAgree = (Button) contentView.findViewById(R.id.btnAgree);
        // The agree button gets no listener here. It is passed, together with the refresh handler,
        // to the checkbox's change listener.
        cbAgress.setOnCheckedChangeListener(new PaymentToggleListener(this, btnAgree, refreshHandler));
        showPopup(anchor, contentView);
    }

    /**
     * 显示导航下拉框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param selectHandler 选择事件处理器
     */
    public final void showNavigationDropdown(Context context, View anchor, final Handler selectHandler) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_navigation, null);
        ListView lvNavigation = (ListView) contentView.findViewById(R.id.lvNavigation);
        // The adapter is built from MissionUtil.todayMissions as the list stands when the dropdown
        // opens.
        lvNavigation.setAdapter(new NavigationAdapter(MissionUtil.todayMissions));
        lvNavigation.setOnItemClickListener(new ItemSelectListener(this, selectHandler));
        // The dropdown is as wide as the anchor and as tall as its content. anchor.getWidth()
        // returns 0 until the anchor has been laid out, so call this only after layout.
        this.popupWindow.setWidth(anchor.getWidth());
        this.popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        this.popupWindow.setContentView(contentView);
        this.popupWindow.setAnimationStyle(R.style.AnimationDropdown);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setFocusable(true);
        // showAsDropDown places the window directly below the anchor instead of centring it the
        // way showPopup does.
        this.popupWindow.showAsDropDown(anchor);
        SoundPlayer.playSound(R.raw.guloo);
    }

    /**
     * 显示货币导航下拉框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param clickHandler 点击事件处理器
     */
    public final void showCurrencyNavigationDropdown(Context context, View anchor, final Handler clickHandler) {
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_navigation, null);
        ListView lvNavigation = (ListView) contentView.findViewById(R.id.lvNavigation);
        List<KeyValue> kyList = new ArrayList<KeyValue>();
        // There are two fixed entries, with keys 0 and 1. The same list goes to the click
        // listener, so a clicked position can be matched to its key.
        kyList.add(new KeyValue(0, "100银币场"));
        kyList.add(new KeyValue(1, "100金币场"));
        lvNavigation.setAdapter(new NavigationAdapter(kyList));
        lvNavigation.setOnItemClickListener(new ListItemSelectListener(this, kyList, clickHandler));
        popupWindow.setWidth(anchor.getWidth());
        this.popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        this.popupWindow.setContentView(contentView);
        this.popupWindow.setAnimationStyle(R.style.AnimationDropdown);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setFocusable(true);
        this.popupWindow.showAsDropDown(anchor);
        SoundPlayer.playSound(R.raw.guloo);
    }

    /**
     * 简单的用户提示框
     * 
     * @param context 上下文
     * @param anchor 锚
     * @param text 文字
     * @param clickHandler 点击处理器
     */
    public final void showRcTipPopup(Context context, View anchor, String text, final Handler clickHandler) {
        // The previous tip is closed before the field is replaced, for the same reason as in
        // showRcImagePopup.
        dismissTipPopup();
        tipPopupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_rc_tip, null);
        TextView tvTip = (TextView) contentView.findViewById(R.id.tvTip);
        // 设置带表情的文字
        EmoticonText.setTextWithEmoticons(tvTip, text, Settings.emojis);
        // Emoticon codes in the text are replaced using Settings.emojis. A tap on the bubble goes
        // to a listener that holds the click handler.
        tvTip.setOnClickListener(new ForumBubbleClickListener(this, clickHandler));

        // As with the image tip, RefreshRunnable is posted with a 4000 ms delay on the caller's
        // handler, whether or not the bubble is tapped.
        clickHandler.postDelayed(new RefreshRunnable(this), 4000);

        // The setup matches the image tip: wrapped size, the tip animation, no focus, and
        // placement at the top-right corner offset down by the anchor's height.
        this.tipPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        tipPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        this.tipPopupWindow.setContentView(contentView);
        this.tipPopupWindow.setAnimationStyle(R.style.AnimationRcTip);
        this.tipPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出框起始位置
        this.tipPopupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, anchor.getHeight());
        SoundPlayer.playSound(R.raw.guloo);
    }
}
