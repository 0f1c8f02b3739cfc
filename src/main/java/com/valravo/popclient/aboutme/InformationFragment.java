/*
 * Shows and edits the user's profile, balance and invest preferences. onCreateView binds the
 * views, maps each preference check box to its label, registers this fragment as a mission and
 * silver observer, and fills the form from the UserInfo stored by UserPrefs. It then requests the
 * balance and the server copy of the user info. Callbacks come back through shared fields:
 * BalanceCallback calls showBalance, UserInfoCallback swaps userInfo and calls refreshViews, and
 * SaveInfoCallback answers submitUserInfo. collectUserInfo and refreshViews map between the form
 * and userInfo in opposite directions.
 */
package com.valravo.popclient.aboutme;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Account;
import com.valravo.popclient.model.UserInfo;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.BitmapSource;
import com.valravo.popclient.util.BitmapUtil;
import com.valravo.popclient.util.DateUtils;
import com.valravo.popclient.util.RegisterDialog;
import com.valravo.popclient.util.TextFormat;
import com.valravo.popclient.util.UserPrefs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public final class InformationFragment extends Fragment implements AboutMeActivity.ActivityInitListener,
        MissionUtil.SilverObserver, MissionUtil.MissionObserver {
    /**
     * Set of chosen invest preferences; refreshViews takes it from userInfo.getFriends and
     * collectUserInfo writes it back.
     */
    Set<String> selectedInvests;
    AboutMeActivity activity;
    private Button changeButton;
    /**
     * Starts empty and is replaced in onCreateView by UserPrefs.loadUser and later by
     * UserInfoCallback, so anything that reads it before onCreateView sees a blank UserInfo.
     */
    UserInfo userInfo = new UserInfo();
    FrameLayout frameStatic;
    RelativeLayout multipleLayout;
    LinearLayout contentLayout;
    private LinearLayout loginConfigLayout;
    FrameLayout changingLayout;
    EditText nameEdit;
    CheckBox autoLoginCheck;
    EditText signatureEdit;
    EditText contactEdit;
    Spinner investSpinner;
    private Button saveButton;
    private CheckBox stockCheck;
    private CheckBox futuresCheck;
    private CheckBox realEstateCheck;
    private CheckBox insuranceCheck;
    private CheckBox fundCheck;
    private CheckBox goldCheck;
    private CheckBox investmentCheck;
    private CheckBox collectCheck;
    TextView balanceGoldText;
    TextView balanceSilverText;
    private TextView stockLabel;
    private TextView futuresLabel;
    private TextView realEstateLabel;
    private TextView insuranceLabel;
    private TextView fundLabel;
    private TextView goldLabel;
    private TextView investmentLabel;
    private TextView collectLabel;
    private TextView nameText;
    private TextView loginTypeText;
    private TextView totalProfitText;
    private TextView profitRateText;
    private TextView rightRateText;
    private ImageView headImage;
    private TextView investText;
    private TextView investStatusText;
    /**
     * Passed to the register dialog; a message with what 10 on it runs updateRegisterState.
     */
    private Handler refreshHandler = new InfoRefreshHandler(InformationFragment.this);
    private Button investStatusButton;
    private Button registerButton;
    private TextView identificationText;
    private Button confirmButton;
    ImageView headChangeImage;
    private TextView registerDateText;
    private Button rechargeButton;
    private TextView totalProfitChangeText;
    private TextView profitRateChangeText;
    private TextView rightRateChangeText;
    /**
     * Maps each preference check box to the label beside it; refreshViews matches label text
     * against the selected items to decide which boxes to check.
     */
    HashMap<CheckBox, TextView> checkToLabelMap;
    /**
     * Key under which this fragment sits in the MissionUtil observer maps.
     */
    private String tag = getClass().getSimpleName();
    private final String prefsName = "UserPreferences";

    /**
     * Static so callbacks in this package can write the balance; a null account leaves the old
     * texts in place.
     */
    static void showBalance(InformationFragment fragment, Account account) {
        if (account != null) {
            fragment.balanceGoldText.setText(String.valueOf(account.getGold()));
            fragment.balanceSilverText.setText(String.valueOf(account.getSilver()));
        }
    }

    /**
     * Joins the items with commas and drops the final comma, so {"A","B"} gives "A,B", in the
     * set's iteration order. An empty set shows the no_set_tvinveststatus string instead. The same
     * text goes to both the button and the label.
     */
    final void showInvestStatus(Set<String> selectedInvests2) {
        StringBuilder temp = new StringBuilder();
        Iterator<String> it = selectedInvests2.iterator();
        while (it.hasNext()) {
            String item = it.next();
            temp.append(new StringBuilder(String.valueOf(item)).append(",").toString());
        }
        if (temp.length() > 0) {
            temp.deleteCharAt(temp.length() - 1);
            this.investStatusButton.setText(temp.toString());
            this.investStatusText.setText(temp.toString());
            return;
        }
        this.investStatusButton.setText(MyApp.getResources2().getString(R.string.no_set_tvinveststatus));
        this.investStatusText.setText(MyApp.getResources2().getString(R.string.no_set_tvinveststatus));
    }

    // Copies the edited form values into the user info
    static void collectUserInfo(InformationFragment fragment) {
        // An empty name is stored as the unset_nicename string, and refreshViews turns that string
        // back into an empty name field, so the placeholder never appears as typed text. The
        // contact field goes to the avatar URL, the spinner position to the level and the
        // auto-login box to the vip flag.
        fragment.userInfo.setName(fragment.nameEdit.getText().toString().equals("")
                ? MyApp.getResources2().getString(R.string.unset_nicename) : fragment.nameEdit.getText().toString());
        fragment.userInfo.setFriends(fragment.selectedInvests);
        fragment.userInfo.setSignature(fragment.signatureEdit.getText().toString());
        fragment.userInfo.setAvatarUrl(fragment.contactEdit.getText().toString());
        fragment.userInfo.setLevel(fragment.investSpinner.getSelectedItemPosition());
        fragment.userInfo.setVip(fragment.autoLoginCheck.isChecked());
    }

    /**
     * Pushes userInfo into every display and edit view. The level indexes both invest_array and
     * the spinner, and imgId indexes Settings.placeholders, so both must be in range or the array
     * access throws.
     */
    final void refreshViews() {
        this.nameText.setText(this.userInfo.getName());
        TextFormat.setColoredLongText(this.totalProfitText, this.userInfo.getTotalProfit());
        TextFormat.setColoredDouble(this.profitRateText, this.userInfo.getLastActive());
        TextFormat.setColoredDouble(this.rightRateText, this.userInfo.getMarketValue());
        TextFormat.setColoredLongText(this.totalProfitChangeText, this.userInfo.getTotalProfit());
        TextFormat.setColoredDouble(this.profitRateChangeText, this.userInfo.getLastActive());
        TextFormat.setColoredDouble(this.rightRateChangeText, this.userInfo.getMarketValue());
        // Must run after the setColoredDouble call above, since it appends the percent sign to the
        // text just written; only rightRateText gets the sign, not rightRateChangeText.
        this.rightRateText.setText(((Object) this.rightRateText.getText()) + "%");
        this.investText.setText(MyApp.getResources2().getStringArray(R.array.invest_array)[this.userInfo.getLevel()]);
        this.headChangeImage.setImageResource(Settings.placeholders[this.userInfo.getImgId()]);
        if (this.userInfo.getName().equals(MyApp.getResources2().getString(R.string.unset_nicename))) {
            this.nameEdit.setText("");
        } else {
            this.nameEdit.setText(this.userInfo.getName());
        }
        this.registerDateText.setText(DateUtils.formatDate("yyyy年MM月dd日", this.userInfo.getUpdateTime()));
        this.autoLoginCheck.setChecked(this.userInfo.isVip());
        this.loginTypeText.setText(this.userInfo.isVip() ? "自动登录" : "账号登录");
        this.signatureEdit.setText(this.userInfo.getSignature());
        this.contactEdit.setText(this.userInfo.getAvatarUrl());
        this.investSpinner.setSelection(this.userInfo.getLevel(), true);

        BitmapUtil.init();
        this.headImage.setImageBitmap(BitmapUtil.toRound(BitmapSource.fromResource(Settings.placeholders[this.userInfo.getImgId()]).getBitmap()));
        this.selectedInvests = this.userInfo.getFriends();
        showInvestStatus(this.selectedInvests);
        // Only ever sets boxes to checked; a box whose label is not in the set keeps whatever
        // state it had, so a second call from UserInfoCallback leaves earlier checks in place.
        Iterator<String> it = this.selectedInvests.iterator();
        while (it.hasNext()) {
            String item = it.next();
            for (Entry<CheckBox, TextView> entry : this.checkToLabelMap.entrySet()) {
                if (entry.getValue().getText().toString().equals(item)) {
                    entry.getKey().setChecked(true);
                }
            }
        }
    }

    /**
     * Writes the current userInfo to local storage without reading the form, so form edits are
     * kept only after collectUserInfo has copied them into userInfo.
     */
    static void saveUserInfo(InformationFragment fragment) {
        UserPrefs.saveUser(fragment.userInfo);
    }

    /**
     * Sends the profile to the server; the loading indicator shown here is hidden by
     * SaveInfoCallback.
     */
    static void submitUserInfo(InformationFragment fragment) {
        fragment.activity.showLoading();
        // Join the selected invest preferences with commas
        String joined = "";
        // Reads the preferences from userInfo.getFriends, not from the check boxes, so edits reach
        // the request only through userInfo.
        for (String item : (Set<String>) fragment.userInfo.getFriends()) {
            joined = new StringBuilder(String.valueOf(joined)).append(item).append(",").toString();
        }
        String investPreferences;
        // With {"X","Y"} the loop gives "X,Y," and the substring trims it to "X,Y"; an empty set
        // skips the substring, which would throw on an empty string.
        if ("".equals(joined)) {
            investPreferences = "";
        } else {
            investPreferences = joined.substring(0, joined.length() - 1);
            Log.e("aboutMe", "investPreferences=" + investPreferences);
        }
        ServerApi.getInstance()
                .updateUserInfo(String.valueOf(Settings.dataVersion), fragment.userInfo.getName(),
                String.valueOf(fragment.userInfo.getImgId()), fragment.userInfo.getSignature(),
                String.valueOf(fragment.userInfo.getLevel()), investPreferences,
                new SaveInfoCallback(fragment));
    }

    @Override
    public final void onActivityInit() {
        Log.e("aboutMe", "InformationFragment onActivityInit");
    }

    /**
     * Shows loading and asks for the balance; BalanceCallback hides the indicator and fills the
     * gold and silver texts. Both observer callbacks below call this, so any mission or silver
     * change fetches the balance again.
     */
    public final void loadBalance() {
        this.activity.showLoading();
        ServerApi.getInstance().fetchBalance(String.valueOf(Settings.dataVersion), new BalanceCallback(this));
    }

    /**
     * Only disables the register button and marks the user as a member; when not logged in it
     * leaves the views untouched, so it never re-enables the button.
     */
    public final void updateRegisterState() {
        if (AppState.loggedIn) {
            this.registerButton.setEnabled(false);
            this.registerButton.setText("已注册");
            this.registerButton.setBackgroundResource(R.drawable.btn_gray);
            this.identificationText.setText("会员");
        }
    }

    protected final void startRealNameVerify() {
        // The dialog is laid over the activity's rlContent view.
        RegisterDialog.getInstance().showRegister(getActivity(), getActivity().findViewById(R.id.rlContent), this.refreshHandler);
    }

    @Override
    public final void onSilverChanged() {
        loadBalance();
    }

    @Override
    public final void onMissionChanged() {
        loadBalance();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("aboutMe", "onCreateView");
        View view = inflater.inflate(R.layout.information_fragmen_iii, container, false);
        // Every view must be bound before updateRegisterState, refreshViews and the click
        // listeners below use it.
        this.confirmButton = (Button) view.findViewById(R.id.btnOK);
        this.multipleLayout = (RelativeLayout) view.findViewById(R.id.rlMultiple);
        this.contentLayout = (LinearLayout) view.findViewById(R.id.llContent);
        this.frameStatic = (FrameLayout) view.findViewById(R.id.flStatic);
        this.nameText = (TextView) view.findViewById(R.id.tvName);
        this.loginTypeText = (TextView) view.findViewById(R.id.tvLoginType);
        this.totalProfitText = (TextView) view.findViewById(R.id.tvTotalProfit);
        this.profitRateText = (TextView) view.findViewById(R.id.tvProfitRate);
        this.rightRateText = (TextView) view.findViewById(R.id.tvRightRate);
        this.headImage = (ImageView) view.findViewById(R.id.ivHeadSta);
        this.investText = (TextView) view.findViewById(R.id.tvInvest);
        this.investStatusText = (TextView) view.findViewById(R.id.tvInvestStatus);
        this.changeButton = (Button) view.findViewById(R.id.btnChange);
        this.identificationText = (TextView) view.findViewById(R.id.tvIdentification);
        this.loginConfigLayout = (LinearLayout) view.findViewById(R.id.llLoginConfig);
        this.changingLayout = (FrameLayout) view.findViewById(R.id.flChangeing);
        this.nameEdit = (EditText) view.findViewById(R.id.etName);
        this.registerDateText = (TextView) view.findViewById(R.id.tvRegisterDateChange);
        this.saveButton = (Button) view.findViewById(R.id.btnSave);
        this.headChangeImage = (ImageView) view.findViewById(R.id.ivHeadChange);
        this.autoLoginCheck = (CheckBox) view.findViewById(R.id.cbAutoLoginChange);
        this.signatureEdit = (EditText) view.findViewById(R.id.etSignature);
        this.contactEdit = (EditText) view.findViewById(R.id.etContact);
        this.investSpinner = (Spinner) view.findViewById(R.id.spInvest);
        this.investStatusButton = (Button) view.findViewById(R.id.btnInvestStatus);
        this.totalProfitChangeText = (TextView) view.findViewById(R.id.tvTotalProfitChange);
        this.profitRateChangeText = (TextView) view.findViewById(R.id.tvProfitRateChange);
        this.rightRateChangeText = (TextView) view.findViewById(R.id.tvRightRateChange);
        this.stockCheck = (CheckBox) view.findViewById(R.id.cbStock);
        this.futuresCheck = (CheckBox) view.findViewById(R.id.cbFutures);
        this.realEstateCheck = (CheckBox) view.findViewById(R.id.cbRealEstate);
        this.insuranceCheck = (CheckBox) view.findViewById(R.id.cbInsurance);
        this.fundCheck = (CheckBox) view.findViewById(R.id.cbFund);
        this.goldCheck = (CheckBox) view.findViewById(R.id.cbGold);
        this.investmentCheck = (CheckBox) view.findViewById(R.id.cbInvestment);
        this.collectCheck = (CheckBox) view.findViewById(R.id.cbCollect);
        this.stockLabel = (TextView) view.findViewById(R.id.tvStock);
        this.futuresLabel = (TextView) view.findViewById(R.id.tvFutures);
        this.realEstateLabel = (TextView) view.findViewById(R.id.tvRealEstate);
        this.insuranceLabel = (TextView) view.findViewById(R.id.tvInsurance);
        this.fundLabel = (TextView) view.findViewById(R.id.tvFund);
        this.goldLabel = (TextView) view.findViewById(R.id.tvGold);
        this.investmentLabel = (TextView) view.findViewById(R.id.tvInvestment);
        this.collectLabel = (TextView) view.findViewById(R.id.tvCollect);
        this.balanceGoldText = (TextView) view.findViewById(R.id.tvBalanceGold);
        this.balanceSilverText = (TextView) view.findViewById(R.id.tvBalanceSilver);
        this.rechargeButton = (Button) view.findViewById(R.id.btnRecharge);
        this.registerButton = (Button) view.findViewById(R.id.btnRegister);
        // Runs before userInfo is loaded; any identification text it sets is overwritten a few
        // lines down by the isOnline check, which sets that label in both branches.
        updateRegisterState();
        this.checkToLabelMap = new HashMap<>();
        this.checkToLabelMap.put(this.stockCheck, this.stockLabel);
        this.checkToLabelMap.put(this.futuresCheck, this.futuresLabel);
        this.checkToLabelMap.put(this.realEstateCheck, this.realEstateLabel);
        this.checkToLabelMap.put(this.insuranceCheck, this.insuranceLabel);
        this.checkToLabelMap.put(this.fundCheck, this.fundLabel);
        this.checkToLabelMap.put(this.goldCheck, this.goldLabel);
        this.checkToLabelMap.put(this.investmentCheck, this.investmentLabel);
        this.checkToLabelMap.put(this.collectCheck, this.collectLabel);
        String[] stringArray = MyApp.getResources2().getStringArray(R.array.invest_array);
        // The spinner uses the same invest_array as investText, so a level index names the same
        // item in both.
        this.investSpinner.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_item_invest, R.id.text1, stringArray));
        // Registered under tag; a newer instance replaces this entry, and onDestroyView removes it
        // only while it still points to this fragment.
        MissionUtil.missionObservers.put(this.tag, this);
        MissionUtil.silverObservers.put(this.tag, this);
        this.rechargeButton.setOnClickListener(new RechargeClickListener2(this));
        this.registerButton.setOnClickListener(new RegisterClickListener2(this));
        this.confirmButton.setOnClickListener(new FilterConfirmListener(this));
        this.investStatusButton.setOnClickListener(new FilterShowListener(this));
        this.saveButton.setOnClickListener(new ProfileSaveListener(this));
        this.changeButton.setOnClickListener(new ProfileEditListener(this));
        this.headChangeImage.setOnClickListener(new AvatarPickListener(this));
        // Must be set before loadBalance below, which calls activity.showLoading; the callbacks
        // also reach the activity through this field.
        this.activity = (AboutMeActivity) getActivity();

        // The stored profile is shown at once; the fetchUserInfo request below may later replace
        // it with the server copy.
        this.userInfo = UserPrefs.loadUser();
        if (this.userInfo.isOnline()) {
            this.identificationText.setText("会员");
        } else {
            this.identificationText.setText("游客");
        }
        // Needs checkToLabelMap and the loaded userInfo, both set above.
        refreshViews();
        loadBalance();
        // On success UserInfoCallback keeps the local vip flag and calls refreshViews again.
        ServerApi.getInstance().fetchUserInfo(String.valueOf(Settings.dataVersion), new UserInfoCallback(this));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.e("aboutMe", "onResume");
    }

    @Override
    public final void onDestroyView() {
        // Only drop the entries if a later instance has not already replaced them.
        if (MissionUtil.missionObservers.get(this.tag) == this) {
            MissionUtil.missionObservers.remove(this.tag);
        }
        if (MissionUtil.silverObservers.get(this.tag) == this) {
            MissionUtil.silverObservers.remove(this.tag);
        }
        super.onDestroyView();
    }
}
