/*
 * TextView whose isFocused always returns true, so behaviour that depends on focus, such as
 * marquee scrolling, runs as if the view held focus. The constructors pass straight through.
 */
package com.valravo.popclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    public MarqueeTextView(final Context context) {
        super(context);
    }

    public MarqueeTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
