/*
 * Runs the main menu screen. onCreate wires a questionnaire overlay whose enter button is enabled
 * only by a complete answer set, and plays a two-door splash while missions are not yet loaded. It
 * also fills a gallery of menu entries with a matching row of indicator lights and, unless
 * MissionUtil.refreshing is set, starts the startup fetches, the welcome toast and the message
 * service. Each navigation method opens ViewPagerActivity with a page position taken from the
 * shared MissionUtil.getMissionCounts() map, sometimes writing a sub-tab value into that map
 * first. Delayed work is queued on the handler field, and the static helpers let separate listener
 * and handler classes reach this activity's views.
 */
package com.valravo.popclient.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.GalleryAdapter;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.KeyValue;
import com.valravo.popclient.service.GuardService;
import com.valravo.popclient.service.WorldMessageService;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.CurrentUi;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.AppUpdater;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.Preferences;
import com.valravo.popclient.util.RegisterDialog;
import com.valravo.popclient.util.SoundPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends PopbackableActivity implements AdapterView.OnItemSelectedListener {
    final String logTag = MainActivity.class.getSimpleName();
    /**
     * Time between drawing the closed doors in onCreate and delivering msgDoorDone to the handler.
     */
    private final long splashDelayMillis = 1500L;
    /**
     * Gallery index kept across pauses. It starts at 1, so the second entry is selected first;
     * onItemSelected keeps it current and onResume resets it to 0 when it falls outside the
     * adapter count.
     */
    private int selectedPosition = 1;
    private int startPage = 1;
    private GalleryAdapter galleryAdapter;
    private Gallery gallery;
    private int lightCount = 30;
    /**
     * Filled in onCreate in box order 1 to 4, before bindListeners walks both lists; binding
     * earlier would attach no listeners.
     */
    List<CheckBox> problemCheckBoxes;
    List<CheckBox> riskCheckBoxes;
    /**
     * What codes for handler messages. msgStartupCheck is queued one second after the startup
     * block, msgBonusCheck one second after checkPlatformBonus finds the bonus flag already set,
     * and msgDoorDone after splashDelayMillis.
     */
    private final int msgStartupCheck = 9;
    private final int msgBonusCheck = 99;
    private final int msgWelcome = 199;
    private final int msgDoorDone = 100;
    private final int msgRetry = 200;
    FrameLayout container;
    private LinearLayout lightsLayout;
    private CheckBox musicCheckBox;
    private LinearLayout problemLayout;
    private LinearLayout riskLayout;
    Button enterButton;
    private CheckBox problem1CheckBox;
    private CheckBox problem2CheckBox;
    private CheckBox problem3CheckBox;
    private CheckBox problem4CheckBox;
    private CheckBox risk1CheckBox;
    private CheckBox risk2CheckBox;
    private CheckBox risk3CheckBox;
    private CheckBox risk4CheckBox;
    /**
     * When checked, updateQuestionnaireState allows submitting without any problem or risk choice.
     */
    CheckBox skipCheckBox;
    private TextView versionText;
    private TextView channelText;
    private Button registerButton;
    /**
     * Looked up only in the missions-not-loaded branch of onCreate, so openDoors and
     * recycleDoorBitmaps need that branch to have run on this instance.
     */
    TextView doorATextView;
    TextView doorBTextView;
    FrameLayout questionnaireLayout;
    private Bitmap doorABitmap;
    private Bitmap doorBBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsEvents.trackEvent("主菜单");
        // Writes false under this key on every creation of the menu, not only the first.
        Preferences.getInstance().putSecretBoolean2("thisGuyIsFresh", false);
        setContentView(R.layout.main_activity);
        container = (FrameLayout) findViewById(R.id.container);
        versionText = (TextView) findViewById(R.id.tvVersion);
        channelText = (TextView) findViewById(R.id.tvChannel);
        registerButton = (Button) findViewById(R.id.imgRegister);
        versionText.setText(AppUpdater.getInstance().getCurrentVersionName());
        // The channel label shows Settings.appKey rather than a resource string.
        channelText.setText(Settings.appKey);
        
        versionText.setOnLongClickListener(new MainLongClickListener(this));
        
        questionnaireLayout = (FrameLayout) findViewById(R.id.flQuestionnaire);
        problemLayout = (LinearLayout) findViewById(R.id.llProblem);
        riskLayout = (LinearLayout) findViewById(R.id.llRisk);
        enterButton = (Button) findViewById(R.id.btnEnter);
        problem1CheckBox = (CheckBox) findViewById(R.id.cbProblem1);
        problem2CheckBox = (CheckBox) findViewById(R.id.cbProblem2);
        problem3CheckBox = (CheckBox) findViewById(R.id.cbProblem3);
        problem4CheckBox = (CheckBox) findViewById(R.id.cbProblem4);
        risk1CheckBox = (CheckBox) findViewById(R.id.cbRisk1);
        risk2CheckBox = (CheckBox) findViewById(R.id.cbRisk2);
        risk3CheckBox = (CheckBox) findViewById(R.id.cbRisk3);
        risk4CheckBox = (CheckBox) findViewById(R.id.cbRisk4);
        skipCheckBox = (CheckBox) findViewById(R.id.cbFuck);
        // The two lists let bindListeners attach one listener per box without naming each box
        // again.
        problemCheckBoxes = new ArrayList<CheckBox>();
        riskCheckBoxes = new ArrayList<CheckBox>();
        problemCheckBoxes.add(problem1CheckBox);
        problemCheckBoxes.add(problem2CheckBox);
        problemCheckBoxes.add(problem3CheckBox);
        problemCheckBoxes.add(problem4CheckBox);
        riskCheckBoxes.add(risk1CheckBox);
        riskCheckBoxes.add(risk2CheckBox);
        riskCheckBoxes.add(risk3CheckBox);
        riskCheckBoxes.add(risk4CheckBox);
        bindListeners();
        
        // The questionnaire overlay stays hidden while AppState.refreshing is set and is shown on
        // every other creation.
        if (AppState.refreshing) {
            questionnaireLayout.setVisibility(View.GONE);
        } else {
            questionnaireLayout.setVisibility(View.VISIBLE);
        }
        
        // Splash branch: the doors are drawn closed over the menu and msgDoorDone is queued.
        // openDoors later sets missionsLoaded to true, so creations after that skip this branch.
        if (!MissionUtil.missionsLoaded) {
            MyApp.logError("temp", "main thread:" + Thread.currentThread().getId());
            doorATextView = (TextView) findViewById(R.id.tvDoorA);
            doorBTextView = (TextView) findViewById(R.id.tvDoorB);
            // The same bitmaps become the door backgrounds below, which recycleDoorBitmaps later
            // reads back from the views and recycles.
            doorABitmap = BitmapFactory.decodeResource(MyApp.getContext().getResources(), R.drawable.door_a);
            doorBBitmap = BitmapFactory.decodeResource(MyApp.getContext().getResources(), R.drawable.door_b);
            doorATextView.setBackgroundDrawable(new BitmapDrawable(doorABitmap));
            doorBTextView.setBackgroundDrawable(new BitmapDrawable(doorBBitmap));
            // handler is a field initializer, and those run before onCreate, so it already exists
            // here.
            Message msg = handler.obtainMessage();
            msg.what = msgDoorDone;
            handler.sendMessageDelayed(msg, splashDelayMillis);
        }
        
        // Rebuilds MissionUtil.todayMissions from the mission map before the gallery adapter is
        // created.
        buildMenuItems();
        setupGallery();
        // Needs setupGallery first, because galleryAdapter is only assigned there; showLights also
        // assigns lightsLayout, which onItemSelected uses.
        showLights(galleryAdapter.getCount());
        musicCheckBox = (CheckBox) findViewById(R.id.cbMusic);
        // The checkbox is the inverse of the stored preference: checked means muted. With the
        // default true, the box is unchecked and sound is enabled.
        if (Preferences.getInstance().getBooleanPreference(1, "music", true)) {
            musicCheckBox.setChecked(false);
            SoundPlayer.enableSound();
        } else {
            musicCheckBox.setChecked(true);
            SoundPlayer.disableSound();
        }
        
        musicCheckBox.setOnCheckedChangeListener(new ToggleCheckListener(this));
        
        // onStop sets MissionUtil.refreshing, so a creation after a stop skips this startup block
        // until the title page's login clears the flag. The block covers the welcome toast, deep
        // link, server fetches and message service.
        if (!MissionUtil.refreshing) {
            // Welcome toast and coin sound only when the launching intent carries
            // showWelcome=true.
            if (getIntent().getBooleanExtra("showWelcome", false)) {
                MyApp.showLongToast(MyApp.getResources2().getString(R.string.start_up_bonus));
                SoundPlayer.playSound(R.raw.coin);
            }
            // -1 means no deep link; any other page is opened by DestPageRunnable half a second
            // later.
            int destPage = getIntent().getIntExtra("destPage", -1);
            if (destPage != -1) {
                handler.postDelayed(new DestPageRunnable(this, destPage), 500);
            }
            // The four fetches start together with no ordering between them; each result is
            // handled by its own callback object.
            ServerApi.getInstance().fetchBullOverdue(new EmsBoughtCallback(this));
            ServerApi.getInstance().fetchBullList(new StockListCallback(this));
            ServerApi.getInstance().fetchOptionalStockPage(new SelfSelectListCallback(this));
            ServerApi.getInstance().fetchActivityListDay("", new MainResultCallback(this));
            handler.sendEmptyMessageDelayed(msgStartupCheck, 1000);
            // Started through the application context, unlike GuardService below, which uses this
            // activity.
            MyApp.getContext().startService(new Intent(this, WorldMessageService.class));
        }
        // Outside the refreshing check, so GuardService is started on every creation.
        startService(new Intent(this, GuardService.class));
    }

    /**
     * Shared queue for all delayed work of this screen; static helpers and dialogs reach it
     * through the activity.
     */
    Handler handler = new MainActivityHandler(this);

    // The following static helpers are invoked by the activity's listener and handler classes.
    static void checkForUpdate(MainActivity activity) {
        // Binds the updater to this activity, then lets VersionUpdateHandler receive the version
        // check result.
        AppUpdater.initInstance(activity).checkLatestVersion(new VersionUpdateHandler(activity));
    }

    static void showPlatformBonus(MainActivity activity, int coins) {
        // The coin count is spliced into the dialog text, and DelayedMessageHandler receives the
        // dialog's button action.
        DialogUtil.getInstance().showMsgDialog(activity, activity.container, "平台奖励",
                "恭喜您获得" + coins + "金币新人奖励！", "确定", new DelayedMessageHandler(activity), 100);
    }

    /**
     * Slides door A up and door B down off screen, marks missions as loaded so a later onCreate
     * skips the splash, and posts MainRefreshRunnable four seconds later.
     */
    static void openDoors(MainActivity activity) {
        AnimationHelper.getInstance().animateView(activity.doorATextView, R.anim.slide_upward_out);
        AnimationHelper.getInstance().animateView(activity.doorBTextView, R.anim.slide_downward_out);
        MissionUtil.missionsLoaded = true;
        activity.handler.postDelayed(new MainRefreshRunnable(activity), 4000L);
    }

    /**
     * Precondition: the door backgrounds are still the BitmapDrawables set in onCreate. The
     * drawables are read before the backgrounds are cleared, because getBackground no longer
     * returns them afterwards. The backgrounds are cleared and callbacks detached before recycling
     * so neither view draws a recycled bitmap. After one run the backgrounds are empty, so a
     * second call fails on the casts or on null.
     */
    static void recycleDoorBitmaps(MainActivity activity) {
        Log.e("temp", "recycle run in thread:" + Thread.currentThread().getId());
        BitmapDrawable doorADrawable = (BitmapDrawable) activity.doorATextView.getBackground();
        BitmapDrawable doorBDrawable = (BitmapDrawable) activity.doorBTextView.getBackground();
        activity.doorATextView.setBackgroundResource(0);
        activity.doorBTextView.setBackgroundResource(0);
        doorADrawable.setCallback(null);
        doorBDrawable.setCallback(null);
        doorADrawable.getBitmap().recycle();
        doorBDrawable.getBitmap().recycle();
        System.gc();
        Log.e("temp", "door bitmaps recycle done!");
    }

    /**
     * Builds a new adapter on every call, which lets onRestart rebuild the gallery after onStop
     * dropped it. Unselected items are drawn at 0.8 alpha, and the selection of selectedPosition
     * is animated.
     */
    private void setupGallery() {
        gallery = (Gallery) findViewById(R.id.gallery);
        gallery.setUnselectedAlpha(0.8f);
        
        gallery.setSpacing(150);
        galleryAdapter = new GalleryAdapter(this);
        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemSelectedListener(this);
        gallery.setSelection(selectedPosition, true);
        gallery.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * Shows the first count lights and hides the rest. Example: count 5 with eight child icons
     * leaves indices 0 to 4 visible and 5 to 7 gone.
     */
    private void showLights(int count) {
        lightsLayout = (LinearLayout) findViewById(R.id.llLights);
        int currentIndex = count - 1;
        for (int index = 0; index < lightsLayout.getChildCount(); index++) {
            ImageView lightIcon = (ImageView) (lightsLayout.getChildAt(index));
            if (index <= currentIndex) {
                lightIcon.setVisibility(View.VISIBLE);
            } else {
                lightIcon.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Each problem box gets its own CheckChangeListener. Each risk box gets an
     * ExclusiveCheckListener that is also given that box.
     */
    private void bindListeners() {
        skipCheckBox.setOnCheckedChangeListener(new QuestionnaireCheckListener(this));
        for (CheckBox problemCheckBox : problemCheckBoxes) {
            problemCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this));
        }
        for (CheckBox riskCheckBox : riskCheckBoxes) {
            riskCheckBox.setOnCheckedChangeListener(new ExclusiveCheckListener(this, riskCheckBox));
        }
        
        enterButton.setOnClickListener(new SubmitAnswerClickListener(this));
    }
    
    /**
     * Enables the enter button when the skip box is checked, or when at least one problem box and
     * at least one risk box are checked. Example: problem 2 checked with no risk box leaves it
     * disabled.
     */
    protected final void updateQuestionnaireState() {
        boolean canSubmit = false;
        if (skipCheckBox.isChecked()) {
            MyApp.logDebug("questionnaire", "打酱油的，可以提交了");
            canSubmit = true;
        } else {
            if (problem1CheckBox.isChecked() || problem2CheckBox.isChecked() || problem3CheckBox.isChecked() || problem4CheckBox.isChecked()) {
                if (risk1CheckBox.isChecked() || risk2CheckBox.isChecked() || risk3CheckBox.isChecked() || risk4CheckBox.isChecked()) {
                    MyApp.logDebug("questionnaire", "可以提交了");
                    canSubmit = true;
                } else {
                    MyApp.logDebug("questionnaire", "请选择您的风险偏好");
                    canSubmit = false;
                }
            } else {
                MyApp.logDebug("questionnaire", "请选择您炒股时遇到的问题");
                canSubmit = false;
            }
        }
        if (canSubmit) {
            enterButton.setEnabled(true);
        } else {
            enterButton.setEnabled(false);
        }
    }
    
    /**
     * Highlights the light whose child index equals the gallery position, which assumes lights and
     * gallery items are in the same order.
     */
    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        selectedPosition = position;
        galleryAdapter.setSelectedPosition(position);
        for (int index = 0; index < lightsLayout.getChildCount(); index++) {
            ImageView lightIcon = (ImageView) (lightsLayout.getChildAt(index));
            if (index == position) {
                lightIcon.setImageResource(R.drawable.light_active);
            } else {
                lightIcon.setImageResource(R.drawable.light_unactive);
            }
        }
    }
    
    /*
     * 菜单事件响应
     */
    @Override
    public final void onShow() {
        // The page position is looked up from mission key 1, the reverse of openPage, which reads
        // the key back with entryAt(position).
        Intent intent = new Intent(this, ViewPagerActivity.class);
        intent.putExtra("position", MissionUtil.getMissionCounts().indexOf(1));
        startActivity(intent);
    }

    @Override
    public final void onHide() {
        Intent intent = new Intent(this, ViewPagerActivity.class);
        // Stores 4 under key 0 and passes initialTab 4. onResume resets key 0 to 0, so the value
        // lasts only until the user returns to this screen.
        intent.putExtra("position", MissionUtil.getMissionCounts().indexOf(0));
        intent.putExtra("initialTab", 4);
        MissionUtil.getMissionCounts().put(0, 4);
        startActivity(intent);
    }

    @Override
    public final void onRelease() {
        Intent intent = new Intent(this, ViewPagerActivity.class);
        intent.putExtra("position", MissionUtil.getMissionCounts().indexOf(3));
        // Stores 1 under key 3; onResume resets key 3 to 0 when this screen resumes.
        MissionUtil.getMissionCounts().put(3, 1);
        startActivity(intent);
    }

    @Override
    public final void openHoldingsTab() {
        Intent intent = new Intent(this, ViewPagerActivity.class);
        intent.putExtra("position", MissionUtil.getMissionCounts().indexOf(3));
        // Same page as onRelease, but stores 3 under key 3.
        MissionUtil.getMissionCounts().put(3, 3);
        startActivity(intent);
    }

    @Override
    public final void openCommerceTab() {
        Intent intent = new Intent(this, ViewPagerActivity.class);
        intent.putExtra("position", MissionUtil.getMissionCounts().indexOf(4));
        MissionUtil.getMissionCounts().put(4, 2);
        startActivity(intent);
    }

    @Override
    public final void openNewsTab() {
        Intent intent = new Intent(this, ViewPagerActivity.class);
        intent.putExtra("position", MissionUtil.getMissionCounts().indexOf(5));
        MissionUtil.getMissionCounts().put(5, 1);
        startActivity(intent);
    }

    /**
     * The switch on the mission key only logs an analytics event, and unknown keys log nothing.
     * The intent always carries the raw gallery position.
     */
    public final void openPage(int position) {
        switch ((Integer) MissionUtil.getMissionCounts().entryAt(position).getKey()) {
        case 0:
            AnalyticsEvents.trackEventWithLabel("【首页】自选行情按钮", "首页");
            break;
        case 1:
            AnalyticsEvents.trackEventWithLabel("【首页】每日赚5000按钮", "首页");
            break;
        case 2:
            AnalyticsEvents.trackEventWithLabel("【首页】牛人榜按钮", "首页");
            break;
        case 3:
            AnalyticsEvents.trackEventWithLabel("【首页】个人档案按钮", "首页");
            break;
        case 4:
            AnalyticsEvents.trackEventWithLabel("【首页】商城按钮", "首页");
            break;
        case 5:
            AnalyticsEvents.trackEventWithLabel("【首页】星河精选按钮", "首页");
            break;
        case 6:
            AnalyticsEvents.trackEventWithLabel("【首页】我的牛人金股按钮", "首页");
            break;
        case 7:
            AnalyticsEvents.trackEventWithLabel("【首页】问股按钮", "首页");
            break;
        default:
        }
        Intent intent = new Intent(this, ViewPagerActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    public final FrameLayout getContainer() {
        return container;
    }

    protected final void submitQuestionnaire(String answer) {
        // Disabled first so a second tap cannot send another request while this one is pending.
        // SubmitResultCallback gets loadingLayout so it can hide the overlay.
        enterButton.setEnabled(false);
        LinearLayout loadingLayout = (LinearLayout) questionnaireLayout.findViewById(R.id.llLoading);
        ImageView loadingImage = (ImageView) questionnaireLayout.findViewById(R.id.ivLoading);
        loadingLayout.setVisibility(View.VISIBLE);
        AnimationHelper.getInstance().showLayoutWithLoading(loadingLayout, loadingImage);
        ServerApi.getInstance().submitQuestionnaire(answer, new SubmitResultCallback(this, loadingLayout));
    }
    
    /**
     * 重新载入用户资产信息
     */
    final void refreshAssets() {
        // Same request as the startup block, with a fresh MainResultCallback.
        ServerApi.getInstance().fetchActivityListDay("", new MainResultCallback(this));
    }

    protected final void showSignInPopup() {
        // Passes handler so the register dialog can send messages back to this screen.
        RegisterDialog.getInstance().showRegisterII(this, container, handler);
    }

    protected final void checkPlatformBonus(String code) {
        // Once the bonus flag is stored, the server is not asked again; only msgBonusCheck is
        // queued one second later.
        if (Preferences.getInstance().getSecretBoolean2("platformBonusGot", false)) {
            handler.sendEmptyMessageDelayed(msgBonusCheck, 1000);
        } else {
            ServerApi.getInstance().fetchHandselList(code, new PlatformBonusCallback(this));
        }
    }
    
    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unchecked means music on, matching how onCreate maps the preference onto the box.
        if (!musicCheckBox.isChecked()) {
            SoundPlayer.playMusic();
        }
        updateRegisterButton();
        
        // Clamps a stale selection. Example: with four adapter items, a saved 5 becomes 0.
        if ((selectedPosition < 0) || (selectedPosition >= galleryAdapter.getCount())) {
            selectedPosition = 0;
            gallery.setSelection(selectedPosition);
        } else {
            gallery.setSelection(selectedPosition);
        }
        
        galleryAdapter.notifyDataSetChanged();
        CurrentUi.setCurrentUiIndex(10);
        // Clears the sub-tab values that onHide, onRelease and openHoldingsTab store under keys 0
        // and 3.
        MissionUtil.getMissionCounts().put(3, 0);
        MissionUtil.getMissionCounts().put(0, 0);
        Log.e("popError", logTag + " onResume()");
        MobileAgent.onResume(this);
    }

    final void updateRegisterButton() {
        // The register button is visible and clickable only when logged out; logging in hides it
        // and removes its listener.
        if (!AppState.loggedIn) {
            registerButton.setVisibility(View.VISIBLE);
            registerButton.setEnabled(true);
            registerButton.setOnClickListener(new MainRegisterClickListener(this));
        } else {
            registerButton.setVisibility(View.GONE);
            registerButton.setEnabled(false);
            registerButton.setOnClickListener(null);
        }
    }
    
    @Override
    public void onPause() {
        SoundPlayer.pauseMusic();
        MobileAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // With user info present and inactive, the gallery and adapter are released. onRestart
        // checks the same condition and a null gallery before rebuilding them.
        if (AppState.userInfo != null && !AppState.userInfo.isActive()) {
            gallery.destroyDrawingCache();
            gallery.setAdapter(null);
            gallery = null;
            galleryAdapter = null;
        }
        // Set on every stop, so a later onCreate skips the startup block until the flag is cleared
        // elsewhere.
        MissionUtil.refreshing = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (AppState.userInfo != null && !AppState.userInfo.isActive() && gallery == null) {
            setupGallery();
        }
    }
    
    /**
     * the popMenu icons shown here
     */
    private static void buildMenuItems() {
        // A placeholder with key -1 goes first, so menu entries start at list index 1. Each later
        // entry's key is its iteration index in the mission map. Unknown mission keys add nothing
        // but still advance the index. Example: map keys 0, 3, 9 give entries -1, 0, 1, and index
        // ends at 3.
        MissionUtil.todayMissions.clear();
        MissionUtil.todayMissions.add(new KeyValue(-1, "主菜单")); // 第一个不关心的
        int index = 0;
        for (Object entry : MissionUtil.getMissionCounts().entrySet()) {
            switch ((Integer) ((Map.Entry) entry).getKey()) {
            case 0:
                MissionUtil.todayMissions.add(new KeyValue(index, "自选股"));
                break;
            case 1:
                MissionUtil.todayMissions.add(new KeyValue(index, "股市为我涨"));
                break;
            case 2:
                MissionUtil.todayMissions.add(new KeyValue(index, "牛人榜"));
                break;
            case 3:
                MissionUtil.todayMissions.add(new KeyValue(index, "个人中心"));
                break;
            case 4:
                MissionUtil.todayMissions.add(new KeyValue(index, "商城"));
                break;
            case 5:
                MissionUtil.todayMissions.add(new KeyValue(index, "谈股论金"));
                break;
            case 6:
                MissionUtil.todayMissions.add(new KeyValue(index, "私募工厂"));
                break;
            case 7:
                MissionUtil.todayMissions.add(new KeyValue(index, "问股"));
                break;
            }
            index += 1;
        }
    }

}
