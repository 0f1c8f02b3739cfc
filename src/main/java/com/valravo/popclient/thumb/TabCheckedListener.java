/*
 * Tab listener that NewThumbActivity installs in onChildLoaded; onPostResume later swaps in
 * PostResumeTabListener, which acts the same way. On a change it plays a sound and finds the
 * checked button's child index. It then replaces the container with a new ThumbFragment,
 * MyThumbFragment or InstructionFragment and logs an analytics event.
 */
package com.valravo.popclient.thumb;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.valravo.popclient.R;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.SoundPlayer;

// 顶部切换标签的事件监听器.
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final NewThumbActivity activity;

	TabCheckedListener(NewThumbActivity thumbActivity) {
		this.activity = thumbActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		SoundPlayer.playGuloo();
		for (int i = 0; i < this.activity.tabGroup.getChildCount(); ++i)
			if (activity.tabGroup.getChildAt(i).getId() == checkedId) {
				FragmentTransaction trans = this.activity.getSupportFragmentManager().beginTransaction();
				// 给标签切换添加动画
				trans.setCustomAnimations(R.anim.scale_in, R.anim.scale_out_leftward);
				// Each switch builds a new fragment, so returning to the publish tab starts with
				// an empty form.
				Fragment f = null;
				switch (i) {
				case 0:
					f = new ThumbFragment();
					AnalyticsEvents.trackEventWithLabel("【私募工厂】<发布私募>标签按钮", "私募工厂");
					break;
				case 1:
					f = new MyThumbFragment();
					AnalyticsEvents.trackEventWithLabel("【私募工厂-我的私募】标签按钮", "私募工厂");
					break;
				case 2:
					f = new InstructionFragment();
					AnalyticsEvents.trackEventWithLabel("【私募工厂-规则说明】标签按钮", "私募工厂");
				}
				trans.replace(R.id.container, f);
				trans.commit();
			}
	}
}
