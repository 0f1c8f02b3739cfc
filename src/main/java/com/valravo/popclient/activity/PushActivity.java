/*
 * Standalone screen opened with an id extra. On creation it finishes NavController's current
 * activity and every tracked activity, then inflates its own layout with close and enter buttons.
 * For id 0 it places a GameResultFragment built from the roomId extra into the container; any
 * other id leaves the container empty. The public helpers let code holding this activity show or
 * hide its loading overlay and set its title.
 */
package com.valravo.popclient.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.fragment.GameResultFragment;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.AnimationHelper;

public class PushActivity extends FragmentActivity {
    private LinearLayout loadingLayout;
    private ImageView loadingImage;
    private TextView titleText;
    private Button closeButton;
    private Button enterButton;
    
    public final void showLoading() {
        AnimationHelper.getInstance().showLayoutWithLoading(loadingLayout, loadingImage);
    }

    public final void setTitle(String title) {
        titleText.setText(title);
    }
    
    public final void hideLoading() {
        AnimationHelper.getInstance().hideLayout(loadingLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current activity is finished explicitly before finishAll, so the screen that
        // launched this one closes as well.
        if (NavController.getCurrentActivity() != null) {
            NavController.getCurrentActivity().finish();
        }
        NavController.finishAll();
        setContentView(R.layout.push_activity);
        loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
        loadingImage = (ImageView) findViewById(R.id.ivLoading);
        titleText = (TextView) findViewById(R.id.tvTitle);
        closeButton = (Button) findViewById(R.id.btnClose);
        enterButton = (Button) findViewById(R.id.btnEnter);
        closeButton.setOnClickListener(new PushFinishClickListener(this));
        enterButton.setOnClickListener(new PushHomeClickListener(this));
        FragmentTransaction tran = null;
        // Requires extras on the intent; getExtras() returning null would fail here.
        switch (getIntent().getExtras().getInt("id")) {
        case 0:
            tran = getSupportFragmentManager().beginTransaction();
            // replace swaps out any fragment already in the container, and the transaction is
            // committed inside onCreate.
            tran.replace(R.id.container, new GameResultFragment(getIntent().getExtras().getString("roomId")));
            tran.commit();
            break;
        }
    }
}
