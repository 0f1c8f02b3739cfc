/*
 * Update listener for a count-up animation: each frame it maps the animator's interpolated
 * fraction onto 0..end with IntEvaluator and writes the result as text. For example, fraction 0.4
 * with end 50 gives (int)(0 + 0.4 × 50) = 20.
 */
package com.valravo.popclient.util;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.widget.TextView;

final class CountUpListener implements ValueAnimator.AnimatorUpdateListener {

	private IntEvaluator evaluator;
	private final int start;
	private final int end;
	private final TextView view;

	CountUpListener(final int end, final TextView view) {
		this.start = 0;
		this.end = end;
		this.view = view;

		evaluator = new IntEvaluator();
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		float f = animation.getAnimatedFraction();

		int v = evaluator.evaluate(f, start, end);

		view.setText(v + "");
	}

}
