/*
 * Full-screen activity that keeps the screen on and builds a bare FrameLayout. It hands the layout
 * and the intent's URL and duration extras to a LetvPlayerII. It forwards lifecycle calls to that
 * player: onPause to refreshView, onResume to loadData and onDestroy to release.
 */
package com.valravo.popclient.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 视频播放界面. 
 */
public class VideoPlayerActivity extends FragmentActivity {
	
	private FrameLayout container; // 主界面
	private LoadingView player;

	public void onBackPressed() {
		super.onBackPressed();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, which is called below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		container = new FrameLayout(this);
		setContentView(container);
		
		Intent i = getIntent();
		String weburl = i.getStringExtra("videourl");
		// The duration extra is read into videoId and passed as the player's fourth argument.
		String videoId = i.getStringExtra("duration");

		player = new LetvPlayerII(this, container, weburl, videoId);

	}
	
	protected void onDestroy() {
		super.onDestroy();
		player.release();
	}
	

	protected void onPause() {
		player.refreshView();
		super.onPause();
	}

	
	protected void onResume() {
		super.onResume();
		player.loadData();
	}

};
