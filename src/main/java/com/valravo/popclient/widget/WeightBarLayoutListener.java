/*
 * Runs once after the config bar's first layout and sets an even starting state. It clears
 * positions and weights and splits 100 weight units across segmentCount + 1 segments. It shows
 * only the handles and segments in use and spaces the visible handles at equal pixel intervals
 * across the inner bar. Each visible handle gets a new ThumbTouchListener bound to its own index.
 */
package com.valravo.popclient.widget;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class WeightBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WeigthConfigBar bar;

    WeightBarLayoutListener(WeigthConfigBar bar) {
	this.bar = bar;
    }

    @Override
    public final void onGlobalLayout() {
	bar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	for (int i = 0; i < bar.positions.length; i++) {
	    bar.positions[i] = 0;
	}

	for (int i = 0; i < bar.weights.length; i++) {
	    bar.weights[i] = 0;
	}

	// Parks every handle at a margin equal to the full bar width; the loop below then moves the
	// first segmentCount of them back into place.
	for (View btn : bar.handles) {
	    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btn.getLayoutParams();
	    lp.leftMargin = bar.bar.getWidth();
	    btn.setLayoutParams(lp);
	}

	// Integer split with the remainder going to the last segment, so segmentCount 2 gives 33, 33
	// and 34.
	int avgWeight = 100 / (bar.segmentCount + 1);
	for (int i = 0; i <= bar.segmentCount; i++) {
	    if (i == bar.segmentCount) {
		bar.weights[i] = 100 - avgWeight * i;
	    } else {
		bar.weights[i] = avgWeight;
	    }
	}

	for (int i = 0; i < bar.handles.length; i++) {
	    if (i <= bar.segmentCount - 1) {
		bar.handles[i].setVisibility(View.VISIBLE);
		bar.handles[i].setOnTouchListener(bar.new ThumbTouchListener(i));
	    } else {
		bar.handles[i].setVisibility(View.GONE);
		bar.handles[i].setOnTouchListener(null);
	    }
	}

	for (int i = 0; i < bar.segments.length; i++) {
	    if (i <= bar.segmentCount) {
		bar.segments[i].setVisibility(View.VISIBLE);
	    } else {
		bar.segments[i].setVisibility(View.GONE);
	    }
	}

	// On a 400-pixel bar with four handles the interval is 80, so positions become 80, 160, 240
	// and 320.
	int intervalPos = bar.bar.getMeasuredWidth() / (bar.segmentCount + 1);
	for (int i = 0; i < bar.segmentCount; i++) {
	    bar.positions[i] = intervalPos * (i + 1);

	    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bar.handles[i].getLayoutParams();
	    if (i == 0) {
		lp.leftMargin = intervalPos;
	    } else {
		// Later handles subtract their own width from the margin, while positions keep the plain
		// multiples of intervalPos.
		lp.leftMargin = intervalPos - bar.handles[i].getWidth();
	    }
	    bar.handles[i].setLayoutParams(lp);
	}
    }
}
