/*
 * Hosts one of two customer-service chat fragments, chosen by an intent extra. The fragment can
 * take over back presses and activity results through listener setters. Chat state in
 * NavController is reset both on create and on destroy, and destroy also starts GuardService.
 */
package com.valravo.popclient.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.valravo.popclient.R;
import com.valravo.popclient.service.GuardService;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.IntentionTagManager;

public class RCChatActivity extends FragmentActivity {
    private int action = 0;
    Fragment contentFragment;
    private ResultListener resultListener;
    private BackListener backListener;

    /**
     * Only one listener is kept; a later call replaces it, and null stops forwarding.
     */
    public final void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public final void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The listener gets every result whatever the requestCode, and it runs before super passes
        // the result to fragments.
        if (this.resultListener != null) {
            this.resultListener.onResult(resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // A registered listener replaces the default entirely: super is skipped, so the activity
        // stays open unless the listener finishes it.
        if (backListener != null) {
            backListener.onBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavController.resetChatState();
        setContentView(R.layout.rc_chat_activity);
        // A missing extra reads as 0, which selects CustomerServiceChatFragment; 1 selects
        // CustomerServiceChatFragment2, and other values assign no fragment. Both receive the
        // headImg extra, which may be null.
        action = getIntent().getIntExtra("action", 0);
        switch (action) {
            case 0:
                contentFragment = new CustomerServiceChatFragment(getIntent().getStringExtra("headImg"));
                break;
            case 1:
                contentFragment = new CustomerServiceChatFragment2(getIntent().getStringExtra("headImg"));
                break;

        }
        IntentionTagManager.getInstance().incrementTag("AREA_RONGCLOUD_COUNT");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in rlContent, such as one restored after
        // re-creation, before adding the new one.
        transaction.replace(R.id.rlContent, contentFragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // This runs before super.onDestroy on every destroy, including re-creation.
        startService(new Intent(this, GuardService.class));
        NavController.resetChatState();
        super.onDestroy();
    }

    public interface BackListener {
        void onBack();
    }

    public interface ResultListener {
        void onResult(int resultCode, Intent data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set again on every resume and never cleared here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
