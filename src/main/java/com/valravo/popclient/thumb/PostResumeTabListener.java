/*
 * Tab listener installed by NewThumbActivity.onPostResume; it acts like TabCheckedListener. On a
 * change it plays a sound and finds the checked button's child index. It then replaces the
 * container with the fragment for that index under a scale animation and logs an analytics event.
 */
package com.valravo.popclient.thumb;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.valravo.popclient.R;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.SoundPlayer;

class PostResumeTabListener implements RadioGroup.OnCheckedChangeListener {
	
	final NewThumbActivity activity;
	
	PostResumeTabListener(NewThumbActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		SoundPlayer.playGuloo();
		// Matching by id and then using the child index means the order of buttons in the group
		// decides the fragment: index 0 is publishing, 1 is own packages and 2 is rules.
		for (int i = 0; i < activity.tabGroup.getChildCount(); ++i)
			if (activity.tabGroup.getChildAt(i).getId() == checkedId) {
				FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();
				// 给标签切换添加动画
				trans.setCustomAnimations(R.anim.scale_in, R.anim.scale_out_leftward);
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
				// A plain commit, unlike showDefaultFragment's, throws if it runs after the
				// activity has saved its state.
				trans.commit();
			}
	}
}
