/*
 * Runs the recharge screen. onCreate finds the views, builds the paymentButtons and amountButtons
 * groups, and binds listener classes that read and write this activity's package-private fields.
 * It then shows a loading view and requests the recharge list, whose callback chooses between the
 * server list and the fixed amount buttons. Payments start from RechargeClickListener or the
 * handlers, and every payment and dialog result returns as a message on handler, an
 * ActivityHandler. Results of started activities go to RechargeManager.handlePayResult with that
 * same handler.
 */
package com.valravo.popclient.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.RechargeAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.MathUtil;
import com.valravo.popclient.util.RechargeManager;

public class RechargeActivity extends Activity {
    private TextView instructionView;
    private Button cancelButton, okButton;
    /**
     * Package-private so the listener and handler classes can read which payment method is
     * checked.
     */
    RadioButton alipayButton, mmButton, bankButton;
    private RadioButton tenpayButton;
    ListView rechargeList;
    RadioButton[] paymentButtons;
    EditText numInput;
    RadioButton amount30Button, amount60Button, amount120Button, amount180Button, customButton;
    LinearLayout customLayout;
    RadioButton[] amountButtons;
    private RadioButton rechargeButton;
    /**
     * Null until RechargeListCallback receives a non-empty list, and set back to null on an empty
     * one; the pay code uses the fixed buttons only while it is null.
     */
    RechargeAdapter adapter;
    LinearLayout loadingLayout;
    private ImageView loadingImage;
    /**
     * Set by message 104 and cleared by message 100 in ActivityHandler.
     */
    Dialog progressDialog;

    /**
     * A null cid is only logged, and no report is sent.
     */
    public static void notifyPayloadClick(String cid, String msgid, String taskid, String title,
            String actionid) {
        if (cid != null) {
            MyApp.logDebug("getuipush", "notifyServerPayloadClickInfo=>cid:" + cid + 
                    ",msgId=" + msgid + ",title=" + title + ",clickObj=" + actionid);
            ServerApi.getInstance().reportPayloadClick(cid, msgid, taskid, title, actionid, new PushClickCallback());
        } else {
            MyApp.logDebug("getuipush", "notifyServerPayloadClickInfo=>个推ID为空！");
        }
    }
    /**
     * Read from the intent extras by RechargeListCallback, and only when the server list is
     * non-empty.
     */
    String target, targetId; 

    /**
     * Created along with the activity instance, so it exists before onCreate and can be passed to
     * every pay call.
     */
    Handler handler = new ActivityHandler(this);

    /**
     * Returns "" when the custom amount field is empty or not a number, after shaking the field
     * and showing a toast. Every pay path treats "" as "do not pay".
     */
    final String readCustomAmount() {
        String amount = "";
        String amountStr = numInput.getText().toString();
        try {
            // This first parse only filters the input; the value is parsed again below for
            // rounding.
            Double.parseDouble(amountStr);
        } catch (NumberFormatException e) {
            amountStr = "";
        }
        if ("".equals(amountStr)) {
            AnimationHelper.getInstance().shake(numInput);
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.input_money));
        } else {
            amount = MathUtil.getInstance().round(MathUtil.getInstance().round(Double.parseDouble(amountStr), 1), 2).toString();
        }
        return amount;
    }

    /**
     * Amount code for the mmButton path. Each pay path overwrites it only when one of the four
     * fixed amounts is checked, so otherwise it keeps the last value, starting at 1.
     */
    int payType = 1;

    /**
     * Iterates the button arrays built in onCreate, so it must run after they exist.
     */
    private void bindListeners() {
        cancelButton.setOnClickListener(new CancelClickListener(this));
        okButton.setOnClickListener(new RechargeClickListener(this));
        numInput.setOnFocusChangeListener(new AmountFocusListener(this));
        for (RadioButton b : paymentButtons) {
            b.setOnClickListener(new PaymentTypeClickListener(this));
        }
        for (RadioButton b : amountButtons) {
            b.setOnClickListener(new AmountClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded whatever the requestCode and resultCode are.
        RechargeManager.getInstance().handlePayResult(data, handler);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        AnalyticsEvents.trackEvent("充值界面");
        AnalyticsEvents.trackEvent("【充值】充值意向");
        setContentView(R.layout.recharge_activity);
        // Keeps the screen on while this activity's window is visible.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        instructionView = (TextView) findViewById(R.id.tvInstruction);
        String instructionString = new String(MyApp.getResources2().getString(R.string.recharge_instruction));
        // convert full-width characters to their half-width forms
        char c[] = instructionString.toCharArray();  
        // Characters U+FF01 to U+FF5E are shifted down by 65248 (0xFEE0) to U+0021 to U+007E, so
        // U+FF21 becomes 'A' (0x41). The ideographic space U+3000 becomes a plain space.
        for(int i=0; i<c.length; i++){  
          if(c[i]=='\u3000'){  
             c[i] = ' ';  
          }else if(c[i]>'\uff00' && c[i]<'\uff5f'){  
             c[i] = (char) (c[i] - 65248);  
          }  
        }
        String defaultString = new String(c);
        instructionView.setText(defaultString);
        
        cancelButton = (Button) findViewById(R.id.btnCancel);
        okButton = (Button) findViewById(R.id.btnOK);
        alipayButton = (RadioButton) findViewById(R.id.rbAlipay);
        tenpayButton = (RadioButton) findViewById(R.id.rbTenpay);
        mmButton = (RadioButton) findViewById(R.id.rbMM);
        bankButton = (RadioButton) findViewById(R.id.rbBank);
        rechargeButton = (RadioButton) findViewById(R.id.rbRecharge);
        rechargeList = (ListView) findViewById(R.id.lvRechargeList);
        // tenpayButton and rechargeButton take part in the checked-state toggling, but the pay
        // code acts only on mmButton, alipayButton and bankButton.
        paymentButtons = new RadioButton[]{alipayButton, tenpayButton, mmButton, bankButton, rechargeButton};
        numInput = (EditText) findViewById(R.id.etNum);
        amount30Button = (RadioButton) findViewById(R.id.rb30);
        amount60Button = (RadioButton) findViewById(R.id.rb60);
        amount120Button = (RadioButton) findViewById(R.id.rb120);
        amount180Button = (RadioButton) findViewById(R.id.rb180);
        customLayout = (LinearLayout) findViewById(R.id.llCustom);
        customButton = (RadioButton) findViewById(R.id.rbCustom);
        amountButtons = new RadioButton[]{amount30Button, amount60Button, amount120Button, amount180Button, customButton};
        loadingImage = (ImageView) findViewById(R.id.ivLoading);
        loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
        bindListeners();
        // The loading view stays until RechargeListCallback hides it, whatever the list holds.
        AnimationHelper.getInstance().showLayoutWithLoading(loadingLayout, loadingImage);
        ServerApi.getInstance().fetchActivityListDay(new RechargeListCallback(this));
    }


    @Override
    protected void onPause() {
    	MobileAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
    	MobileAgent.onResume(this);
        super.onResume();
    }

}
