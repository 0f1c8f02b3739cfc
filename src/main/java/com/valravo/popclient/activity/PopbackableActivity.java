/*
 * Base class for screens whose back key and resume handling go through NavController.
 * dispatchKeyEvent turns each back-key press into NavController.handleBack() and consumes it.
 * onResume keeps the screen on, registers or re-marks this activity as current, and re-binds
 * NavController's shared views, listeners, timer bar, refresh handler and title to this instance.
 * Subclasses must supply the three tab-opening methods.
 */
package com.valravo.popclient.activity;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.valravo.popclient.state.NavController;

/**
 * 所有要有“返回”功能或想用统一界面来做“返回”功能的Activity都继承这个类
 */
public abstract class PopbackableActivity extends FragmentActivity implements NavController.NavListener {
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 这里处理拦截的返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean retValue = true;
        System.out.println("i'm " + this.getClass().getSimpleName());
        
        // Only the back key's down event is intercepted and reported as handled; its up event and
        // all other keys go through normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            NavController.handleBack();
        } else {
            retValue = super.dispatchKeyEvent(event);
        }

        return retValue;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // keep screen on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // First resume registers the activity; later resumes only mark it current, so it is not
        // registered twice.
        if (!NavController.isActivityOpen(this)) {
            NavController.registerActivity(this);
        } else {
            NavController.setCurrentActivity(this);
        }
        NavController.setListener(this);
        NavController.bindViews(this);
        NavController.initWorldMsg();
        NavController.bindClickListeners();
        NavController.updateTimerBar(this);
        NavController.initRefreshHandler();
        NavController.refreshChatLights();
        NavController.updateNavTitle(this, "");
    }
    
    public abstract void openHoldingsTab();
    public abstract void openCommerceTab();
    public abstract void openNewsTab();
}
