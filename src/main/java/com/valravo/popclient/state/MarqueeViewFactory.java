/*
 * Builds each child view a text switcher alternates between: a single-line, black, endlessly
 * scrolling marquee text view centred in its frame.
 */
package com.valravo.popclient.state;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.widget.MarqueeTextView;

final class MarqueeViewFactory implements ViewSwitcher.ViewFactory {
    @Override
    public final View makeView() {
        MarqueeTextView inner = new MarqueeTextView(MyApp.getContext());
        // -1 repeats the marquee forever.
        inner.setMarqueeRepeatLimit(-1);
        // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT: full width, content height.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                -1, -2);
        lp.gravity = Gravity.CENTER;
        inner.setLayoutParams(lp);
        inner.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        inner.setTextColor(Color.BLACK);
        // The dimension is already in pixels, so it is applied with the pixel unit to avoid
        // scaling it a second time.
        inner.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyApp.getResources2()
                .getDimensionPixelSize(R.dimen.common_textsize_small));
        inner.setSingleLine(true);
        return inner;
    }
}
