/*
 * Drives a floating value popup for a MySeekBar. Starting a touch shows the popup at the offsets
 * saved in steps and hides the fixed value label. Each progress change slides the popup along the
 * track and prints the number. Stopping refreshes the label, dismisses the popup and shows the
 * label again.
 */
package com.valravo.popclient.widget;

import android.view.View;
import android.widget.SeekBar;

final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    final MySeekBar seekBar;

    SeekBarChangeHandler(MySeekBar bar) {
	this.seekBar = bar;
    }

    @Override
    public final void onProgressChanged(SeekBar seek, int progress,
	    boolean fromUser) {
	// Scales progress onto the track width less the label width, then adds the label's saved x; a
	// width of 500, a label of 100 and progress 50 of 100 give 200 plus steps[0].
	int x = (seek.getWidth() - seekBar.valueLabel.getWidth())
		* seek.getProgress() / seek.getMax() + seekBar.steps[0];
	seekBar.popup.update(x, seekBar.steps[1], -2, -2);
	seekBar.popupText.setText(new StringBuilder(String.valueOf(progress))
		.toString());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seek) {
	seekBar.popup.showAtLocation(seekBar, 51, seekBar.steps[0],
		seekBar.steps[1]);
	seekBar.valueLabel.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seek) {
	seekBar.updateValueLabel();
	seekBar.popup.dismiss();
	seekBar.valueLabel.setVisibility(View.VISIBLE);
	if (seekBar.listener != null) {
	}
    }
}
