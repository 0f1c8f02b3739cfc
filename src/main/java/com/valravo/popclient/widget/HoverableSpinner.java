/*
 * Spinner whose hovered state only switches its background between the hover and plain arrow-down
 * selector drawables; every constructor passes straight to Spinner.
 */
package com.valravo.popclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import com.valravo.popclient.R;

public class HoverableSpinner extends Spinner implements Hoverable {
    public HoverableSpinner(Context context) {
        super(context);
    }

    public HoverableSpinner(Context context, int mode) {
        super(context, mode);
    }

    public HoverableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoverableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HoverableSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    /**
     * Nothing is stored and the superclass is not called, so the inherited isHovered is unaffected
     * by this call.
     */
    @Override
    public void setHovered(boolean hovered) {
        if (hovered)
            setBackgroundResource(R.drawable.spinner_arrowdown_hover_selector); else
            setBackgroundResource(R.drawable.spinner_arrowdown_selector);
    }
}
