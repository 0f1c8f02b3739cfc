/*
 * Custom view that draws a progress ring: a filled background circle, a stroked arc that starts at
 * the top and sweeps clockwise in proportion to progress out of 100, and the progress as centred
 * percentage text. onMeasure fixes the view size and the text anchor. onDraw builds the arc
 * rectangle from that size on its first run, and setProgress stores a value and requests a redraw.
 * The sizes and colours are fixed in the constructor, and the shared paints are reused on every
 * draw.
 */
package com.valravo.popclient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleLoading extends View {
    private int arcColor;
    private Paint arcPaint;
    private RectF arcBounds;
    private int circleColor;
    private Paint circlePaint;
    private float strokeWidth;
    private float radius;
    private int textSize;
    private float centerX;
    private float centerY;
    private int measuredWidth;
    private int measuredHeight;
    private int progress;
    private int maxProgress;
    private Paint textPaint;

    public CircleLoading(Context context) {
        this(context, null);
    }

    public CircleLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokeWidth = 20;
        radius = 100;
        textSize = 70;
        progress = 0;
        maxProgress = 100;
        arcColor = 0xFFFFFFFF;
        circleColor = 0x66C0C0C0;

        // No style is set on this paint, so it keeps the Paint default of FILL and draws a solid
        // disc behind the stroked arc.
        circlePaint = new Paint();
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(strokeWidth);

        arcPaint = new Paint();
        arcPaint.setColor(arcColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }


    /**
     * Wrap-content and unspecified specs get 2*radius+strokeWidth = 220 px, so the ring fits with
     * its stroke; an exact spec is used as given.
     */
    private int measureSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.UNSPECIFIED) {
            return (int) (2 * radius + strokeWidth);
        } else {
            return specSize;
        }
    }

    /**
     * The value is stored unchecked. The sweep is progress/100*360, so 25 gives 90 degrees, and
     * the text shows the raw number.
     */
    public final void setProgress(int progress) {
        this.progress = progress;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 如果弧形没有指定矩形，就初始化
        // 指定弧形的大小和位置(该矩形内切与圆)
        if (arcBounds == null) {
            // This is built only once, from the size known at first draw, so a later change of
            // size keeps the first rectangle. For a 300x300 view, bounds is 200 and left and top
            // are 50, giving the rectangle 50,50 to 250,250.
            arcBounds = new RectF();

            int bounds = (int) (2 * radius);
            int left = (measuredWidth - bounds) / 2;
            int top = (measuredHeight - bounds) / 2;
            arcBounds.set(left, top, left + bounds, top + bounds);
        }

        // 弧形扫过的角度
        float arcAngle = ((float) progress / maxProgress) * 360;

        // 画圆环背景
        canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, radius, circlePaint);

        // 画弧形
        canvas.drawArc(arcBounds, -90, arcAngle, false, arcPaint);

        // 写字
        String text = progress + "%";
        // centerX and centerY come from onMeasure, so this draws a draw before any measure at 0,0.
        canvas.drawText(text, centerX, centerY, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = measureSize(widthMeasureSpec);
        measuredHeight = measureSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);

        // 获取圆心的x坐标
        centerX = (measuredWidth / 2);

        // 文字基线的y坐标（圆心下移20）
        int fontHeight = measuredHeight / 2;
        // The baseline sits 20 px below the middle, so for a measured height of 220, fontHeight is
        // 110 and centerY is 130.
        centerY = (fontHeight + 20);
    }
}
