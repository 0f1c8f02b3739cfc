/*
 * Base click listener that plays a click sound when enabled, then hands every click to the
 * subclass's doClick.
 */
package com.valravo.popclient.ui;

import android.view.View;

import com.valravo.popclient.R;
import com.valravo.popclient.util.SoundPlayer;

/**
 * 可播放点击音效的点击事件监听
 */
public abstract class SoundClickListener implements View.OnClickListener
{
    //是否播放点击音效
	boolean soundOnClick = true;

    public SoundClickListener()
    {
        super();
        // Sound starts off despite the field initializer; code in the same package can set
        // soundOnClick to true.
        this.soundOnClick = false;
    }

	@Override
	public void onClick(View v) {
		if (soundOnClick) {
			SoundPlayer.playSound(R.raw.guloo);
		}
		doClick();
	}
	public abstract void doClick();
}
