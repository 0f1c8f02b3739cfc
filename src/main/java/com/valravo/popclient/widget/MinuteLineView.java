/*
 * View with the standard three constructors whose onDraw only calls the superclass, so it draws
 * just what a plain View draws, such as its background.
 */
package com.valravo.popclient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class MinuteLineView extends View {
    public MinuteLineView(Context context) {
        super(context);
    }

    public MinuteLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinuteLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
