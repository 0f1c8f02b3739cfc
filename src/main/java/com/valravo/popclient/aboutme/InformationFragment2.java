/*
 * Shows the user's profile and account screen: a read-only panel and an edit panel toggled by
 * InfoEditListener and InfoSaveListener, gold and silver balances, a membership button and four
 * recharge advertisements. onCreateView binds the views, loads the stored user, starts the
 * balance, user-info and advertisement requests, and registers the fragment under its class name
 * as a mission and silver observer; onDestroyView undoes that registration. Listeners in this
 * package read and write its package-private fields, so those fields must be bound before any
 * click arrives. Each reported mission or silver change reloads the balance.
 */
package com.valravo.popclient.aboutme;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Account;
import com.valravo.popclient.model.SecurityInfo;
import com.valravo.popclient.model.UserInfo;
import com.valravo.popclient.state.BitmapCache;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.BitmapSource;
import com.valravo.popclient.util.BitmapUtil;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.RegisterDialog;
import com.valravo.popclient.util.TextFormat;
import com.valravo.popclient.util.UserPrefs;

public final class InformationFragment2 
	extends Fragment 
	implements AboutMeActivity.ActivityInitListener, MissionUtil.MissionObserver, MissionUtil.SilverObserver
{
	private final String prefsKey = "UserPreferences";

	/**
	 * The empty UserInfo is only a placeholder until onCreateView loads the stored one. The
	 * RefreshHandler created here is the one passed to the register dialog.
	 */
	public InformationFragment2()
	{
		this.userInfo = new UserInfo();
		refreshHandler = new RefreshHandler(InformationFragment2.this);
	}

	/**
	 * Shows the ad in the given image view, or removes the view from adContainer when there is no
	 * ad, its URL is empty, or loading throws. A click listener is attached only when the link is
	 * non-empty and not the literal "0".
	 */
	void showAd(final NetworkImageView adImage, final SecurityInfo ad)
	{
		if (ad != null && !TextUtils.isEmpty(ad.getUrl())) {
			try {
				ImageLoader loader = BitmapCache.getImageLoader();
				adImage.setImageUrl(ad.getImage(), loader);
				String link = ad.getUrl();
				if (!TextUtils.isEmpty(link) && !TextUtils.equals("0", link)) {
					adImage.setOnClickListener(new TagClickListener(this, link));
				}
				return;
			} catch (Exception e) {
				// the ad view is removed below
			}
		}
		adContainer.removeView(adImage);
	}

	/**
	 * A null balance leaves the previous text in place. Because the check uses <, a value of
	 * exactly Integer.MAX_VALUE also falls back to plain text. If either amount is too large, both
	 * are shown as plain text: gold 3000000000 with silver 50 shows both without animation.
	 */
	void showBalance(final Account balance)
	{
		if (balance != null) {
			// counts that fit in an int are animated, larger ones are shown directly
			if (balance.getGold() < Integer.MAX_VALUE && balance.getSilver() < Integer.MAX_VALUE) {
				AnimationHelper.countUp(goldText, (int) balance.getGold(), 1000L);
				AnimationHelper.countUp(balanceSilverText, (int) balance.getSilver(), 1000L);
			} else {
				goldText.setText(""+balance.getGold());
				balanceSilverText.setText(""+balance.getSilver());
			}
		}
	}
	
	/**
	 * Shows the host's loading indicator and requests the balance. It relies on host, which is set
	 * only in onCreateView, so it must not run before that.
	 */
	public void loadUserInfo() 
	{
		host.showLoading();
		ServerApi.getInstance().fetchBalance(""+Settings.dataVersion, new AccountInfoResultHandler(this));
	}

	/**
	 * Copies userInfo into the read-only and edit views. It requires the views bound in
	 * onCreateView and an image id that indexes Settings.placeholders.
	 */
	final void refreshViews() 
	{
        this.nameText.setText(userInfo.getName());
        TextFormat.getInstance().setColoredLongText(this.totalProfitText, userInfo.getTotalProfit());
        TextFormat.getInstance().setColoredLong(this.profitRateText, userInfo.getLastActive());
        TextFormat.getInstance().setColoredDouble(this.rightRateText, userInfo.getMarketValue());
        // Runs after setColoredDouble has written the number, so the percent sign is appended to
        // that text.
        rightRateText.setText(rightRateText.getText()+"%");
        this.headChangeImage.setImageResource(Settings.placeholders[userInfo.getImgId()]);
        // The unset-nickname placeholder appears in the read-only name but is kept out of the edit
        // field, so saving an untouched empty field stores the placeholder again.
        if(userInfo.getName().equals(MyApp.getResources2().getString(R.string.unset_nicename))){
        	this.nameEdit.setText("");
        }else{
        	this.nameEdit.setText(userInfo.getName());
        }
        this.autoLoginCheck.setChecked(userInfo.isVip());
        // The label follows the same flag as the checkbox and is one of two fixed strings.
        this.loginTypeText.setText((userInfo.isVip())?"自动登录":"账号登录");

        
        BitmapUtil b = BitmapUtil.getInstance();
    	// The read-only avatar is a rounded copy of the same placeholder resource used by the edit
    	// image.
    	Bitmap bm = b.toRoundBitmap(BitmapSource.fromResource(Settings.placeholders[userInfo.getImgId()]).getBitmap());
    	headImage.setImageBitmap(bm);
	}

	@Override
	public void onActivityInit()
	{
	    Log.e("aboutMe", "InformationFragment onActivityInit");
	}

	/**
	 * Only switches the register button to its disabled, registered look. When not logged in it
	 * changes nothing, so a button disabled earlier is never re-enabled here.
	 */
	public void showMemberStatus() {
		if(AppState.loggedIn){
			registerButton.setEnabled(false); 
			registerButton.setText("已注册");
			registerButton.setBackgroundResource(R.drawable.btn_gray);
			this.identificationText.setText("会员");
		}
	}

	/**
	 * Opens the register dialog over the activity's content view with refreshHandler, which calls
	 * showMemberStatus when it receives message 10.
	 */
	protected void showLoadingDialog() {
		RegisterDialog.getInstance().showRegister(this.getActivity(), getActivity().findViewById(R.id.rlContent), refreshHandler);
	}
	private Handler refreshHandler;

	/**
	 * Both observer callbacks do nothing but reload the balance.
	 */
	@Override
	public void onSilverChanged()
	{
		loadUserInfo();
	}

	@Override
	public void onMissionChanged()
	{
		loadUserInfo();
	}
	
	

	@Override
	public View onCreateView(final LayoutInflater dexter, final ViewGroup parent, final Bundle state)
	{
	    Log.e("aboutMe", "onCreateView");
		// Views are looked up first because every later step here, and the listeners attached
		// below, read these fields.
		View fragment = dexter.inflate(R.layout.information_fragmen_iiii, parent, false);

		this.contentLayout = (LinearLayout) fragment.findViewById(R.id.llContent);
		this.adContainer = (LinearLayout)fragment.findViewById(R.id.llAdConten);
		
        staticContainer = (FrameLayout) fragment.findViewById(R.id.flStatic);
        nameText = (TextView) fragment.findViewById(R.id.tvName);
        loginTypeText = (TextView) fragment.findViewById(R.id.tvLoginType);
        headImage = (ImageView) fragment.findViewById(R.id.ivHeadSta);
        changeButton = (Button) fragment.findViewById(R.id.btnChange);
        identificationText = (TextView) fragment.findViewById(R.id.tvIdentification);
        
        changeContainer = (FrameLayout) fragment.findViewById(R.id.flChangeing);
        nameEdit = (EditText) fragment.findViewById(R.id.etName);
        saveButton = (Button) fragment.findViewById(R.id.btnSave);
        headChangeImage = (ImageView) fragment.findViewById(R.id.ivHeadChange);
        autoLoginCheck = (CheckBox) fragment.findViewById(R.id.cbAutoLoginChange);
        
        goldText = (TextView) fragment.findViewById(R.id.tvBalanceGold);
        balanceSilverText = (TextView) fragment.findViewById(R.id.tvBalanceSilver);
        totalProfitText = (TextView) fragment.findViewById(R.id.tvTotalProfit);
        profitRateText = (TextView) fragment.findViewById(R.id.tvProfitRate);
        rightRateText = (TextView) fragment.findViewById(R.id.tvRightRate);
        rechargeButton = (Button) fragment.findViewById(R.id.btnRecharge);
        registerButton = (Button) fragment.findViewById(R.id.btnRegister);
        
        
        ad1Image = (NetworkImageView) fragment.findViewById(R.id.imgAd);
        // The first ad slot shows a built-in recharge image as its default and as its error image.
        ad1Image.setErrorImageResId(R.drawable.img_recharg_activities);
        ad1Image.setDefaultImageResId(R.drawable.img_recharg_activities);
        
        ad2Image = (NetworkImageView) fragment.findViewById(R.id.imgAd2);
        ad3Image = (NetworkImageView) fragment.findViewById(R.id.imgAd3);
        ad4Image = (NetworkImageView) fragment.findViewById(R.id.imgAd4);
        
        showMemberStatus();
        
        // Entries are keyed by the class's simple name, so a newer instance replaces an older one
        // in both maps; onDestroyView checks identity before removing.
        MissionUtil.missionObservers.put(this.tag, this);
        MissionUtil.silverObservers.put(this.tag, this);
        rechargeButton.setOnClickListener(new RechargeClickListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(InformationFragment2.this));
        saveButton.setOnClickListener(new InfoSaveListener(InformationFragment2.this));
        changeButton.setOnClickListener(new InfoEditListener(this));
        headChangeImage.setOnClickListener(new InfoAvatarPickListener(this));
        
        // host must be set before loadUserInfo below, which calls host.showLoading. The activity
        // must be an AboutMeActivity or this cast throws.
        this.host = (AboutMeActivity) this.getActivity();
        
		// Replaces the constructor's empty UserInfo with the stored one before refreshViews draws
		// it. This runs after showMemberStatus, so the stored online flag decides the
		// identification label even if showMemberStatus already set it.
		this.userInfo = UserPrefs.loadUser();
		if(userInfo.isOnline()){
			identificationText.setText("会员");
		}else{
			identificationText.setText("游客");
		}

        refreshViews();
        this.loadUserInfo();
        // The balance, user-info and four ad requests are issued together, and each result goes to
        // its own handler.
        ServerApi.getInstance().fetchUserInfo(""+Settings.dataVersion, new UserInfoResultHandler(this));
        
       ServerApi.getInstance().fetchAdvertisementByCode("rechargeAd1", new Ad1ResultHandler(InformationFragment2.this));
       ServerApi.getInstance().fetchAdvertisementByCode("rechargeAd2", new Ad2ResultHandler(InformationFragment2.this));
       ServerApi.getInstance().fetchAdvertisementByCode("rechargeAd3", new Ad3ResultHandler(InformationFragment2.this));
       ServerApi.getInstance().fetchAdvertisementByCode("rechargeAd4", new Ad4ResultHandler(InformationFragment2.this));

		return fragment;
	}
	
	 public void onResume() 
	    {
	        super.onResume();
	        Log.e("aboutMe", "onResume");
	    }

	@Override
	public void onDestroyView()
	{
		// Only drop the entries if a later instance has not already replaced them.
		if (MissionUtil.missionObservers.get(this.tag) == this)
			MissionUtil.missionObservers.remove(this.tag);
		if (MissionUtil.silverObservers.get(this.tag) == this)
			MissionUtil.silverObservers.remove(this.tag);
		super.onDestroyView();
	}

	
	NetworkImageView ad1Image;
	NetworkImageView ad2Image;
	NetworkImageView ad3Image;
	NetworkImageView ad4Image;
	private Button registerButton;
	private Button rechargeButton;
	LinearLayout contentLayout;
	FrameLayout staticContainer;
	private TextView nameText;
	private TextView loginTypeText;
	private ImageView headImage;
    private Button changeButton;
    private TextView identificationText;
    
    /**
     * The edit-panel fields below are package-private because InfoSaveListener, InfoEditListener
     * and InfoAvatarResultHandler read and write them.
     */
    FrameLayout changeContainer;
    EditText nameEdit;
    private Button saveButton;
    ImageView headChangeImage;
    CheckBox autoLoginCheck;
    private TextView totalProfitText;
    private TextView profitRateText;
    private TextView rightRateText;
    TextView goldText;
    TextView balanceSilverText;
    
    /**
     * Key for the observer maps; every instance of this class uses the same value.
     */
    private String tag = this.getClass().getSimpleName();
    /**
     * Set in onCreateView and null before that.
     */
    AboutMeActivity host;
    /**
     * Shared model edited by the listeners and handlers and drawn by refreshViews.
     */
    UserInfo userInfo;
	LinearLayout adContainer;
}
