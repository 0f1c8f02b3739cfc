/*
 * Runs once after layout and records where the seek bar's popup appears: the value label's window
 * position lifted above the bar, plus the label's width for the popup text.
 */
package com.valravo.popclient.widget;

import android.view.ViewTreeObserver;

final class SeekBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MySeekBar seekBar;

    SeekBarLayoutListener(MySeekBar bar) {
	this.seekBar = bar;
    }

    @Override
    public final void onGlobalLayout() {
	// Unregisters at once so the offsets are computed only on the first layout pass.
	seekBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	seekBar.steps = new int[2];
	seekBar.valueLabel.getLocationInWindow(seekBar.steps);
	// Raises the y offset by five thirds of the bar height, so a 30-pixel bar moves it up 50
	// pixels.
	seekBar.steps[1] = seekBar.steps[1] - seekBar.getHeight() * 5 / 3;
	seekBar.popupText.setWidth(seekBar.valueLabel.getWidth());
    }
}
