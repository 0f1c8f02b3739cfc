/*
 * Custom view that draws a stock chart from a StockKline. A frequency of "minute" or "Minute"
 * gives a minute chart; any other frequency gives a candlestick chart; both have volume bars
 * underneath. Each onDraw reads the measured size and gives 69% of the height to the price area.
 * It then calls updateScale, which stores the price and volume ranges in fields and pushes axis
 * levels and time labels to the KlineListener, and after that calls drawBars to paint every bar.
 * priceToY and volumeToY read those stored ranges, so they are valid only after updateScale has
 * run in the same draw. setData, setListener and setMaVisible only store values.
 */
package com.valravo.popclient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.model.Candle;
import com.valravo.popclient.model.StockKline;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.state.ThemeColors;
import com.valravo.popclient.util.MathUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KlineView extends View {
    private boolean showMa5;
    private boolean showMa10;
    private boolean showMa20;
    /**
     * This is the share of the height given to the price area: a height of 400 gives mainHeight
     * round(276) = 276. It is final, so each constructor must assign it.
     */
    private final double mainRatio;
    private List bars;
    /**
     * The number of horizontal slots: a fixed 240 for minute charts, otherwise the series' kline
     * count. barWidth is width divided by it.
     */
    private int barCount;
    private double barWidth;
    private double halfBarWidth;
    private Paint paint;
    /**
     * Holds the bar being painted. drawVolume reads this field instead of taking a parameter, so
     * drawBars must set it before each call.
     */
    private Candle currentBar;
    /**
     * The minute-chart fill area stops this far above mainHeight.
     */
    private float bottomInset;
    /**
     * Copied from the measured size at the start of each onDraw. Volume bars reach down to height.
     */
    private int height;
    private int width;
    // 各价位
    private double periodHigh;
    private double periodLow;
    private StockKline series;
    /**
     * Trimmed from the right edge of each candlestick body, leaving a gap between neighbouring
     * candles.
     */
    private float barGap;
    private float candleSpacing;
    /**
     * Trimmed from the right edge of each minute-chart volume bar.
     */
    private float volumeBarGap;
    // 成交量区顶部留白
    private float topMargin;
    // 分时线宽度
    private float minuteLineWidth;
    // 各种均线宽度
    private float lineWidth;
    /**
     * Receives the levels and labels from updateScale. It is called without a null check, so it
     * must be set before any draw that has data.
     */
    private KlineListener listener;
    /**
     * Height of the price area, set in onDraw. priceToY maps prices into 0..mainHeight.
     */
    private int mainHeight;
    // k线价位
    private double price0;
    /**
     * price0, price1 and price2 are the 1/4, 2/4 and 3/4 points between periodLow and periodHigh,
     * and they are set only for candlestick charts.
     */
    private double price1;
    private double price2;
    // 分时价位
    private double minutePreClose;
    /**
     * minuteHigh and minuteLow form a range that is symmetric about the previous close, so that
     * close plots at mid-height. priceToY uses them for minute charts.
     */
    private double minuteHigh;
    private double minuteLow;
    private double minuteUpperMid;
    private double minuteLowerMid;
    // 各种成交量
    private double maxVolume;
    /**
     * Volume range across all bars, set by updateScale and read by volumeToY.
     */
    private double minVolume;
    private double midVolume;

    /**
     * All three constructors set the same defaults. A new default must be added to each one, and
     * onDraw may later shrink some of them.
     */
    public KlineView(Context context) {
        super(context);
        showMa5 = true;
        showMa10 = true;
        showMa20 = true; // 三种均线均默认显示
        mainRatio = 0.69;
        barGap = 1.5F;
        candleSpacing = 2.5F;
        bottomInset = 3.5F;
        volumeBarGap = 1;
        topMargin = 2;
        minuteLineWidth = 2;
        lineWidth = 1;
        periodHigh = 0;
        periodLow = 0;
        price0 = 0;
        price1 = 0;
        price2 = 0;
        minutePreClose = 0;
        minuteHigh = 0;
        minuteLow = 0;
        minuteUpperMid = 0;
        minuteLowerMid = 0;
    }

    public KlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showMa5 = true;
        showMa10 = true;
        showMa20 = true; // 三种均线均默认显示
        mainRatio = 0.69;
        barGap = 1.5F;
        candleSpacing = 2.5F;
        bottomInset = 3.5F;
        volumeBarGap = 1;
        topMargin = 2;
        minuteLineWidth = 2;
        lineWidth = 1;
        periodHigh = 0;
        periodLow = 0;
        price0 = 0;
        price1 = 0;
        price2 = 0;
        minutePreClose = 0;
        minuteHigh = 0;
        minuteLow = 0;
        minuteUpperMid = 0;
        minuteLowerMid = 0;
    }

    public KlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showMa5 = true;
        showMa10 = true;
        showMa20 = true; // 三种均线均默认显示
        mainRatio = 0.69;
        barGap = 1.5F;
        candleSpacing = 2.5F;
        bottomInset = 3.5F;
        volumeBarGap = 1;
        topMargin = 2;
        minuteLineWidth = 2;
        lineWidth = 1;
        periodHigh = 0;
        periodLow = 0;
        price0 = 0;
        price1 = 0;
        price2 = 0;
        minutePreClose = 0;
        minuteHigh = 0;
        minuteLow = 0;
        minuteUpperMid = 0;
        minuteLowerMid = 0;
    }

    /**
     * Maps a price into the price area: the range top maps to 0 and the bottom to mainHeight.
     * Minute charts use minuteHigh/minuteLow, others periodHigh/periodLow. For example, high 12,
     * low 10, mainHeight 200 and price 11 give 100. A flat range (high equal to low) maps to the
     * middle. Results below 0.5 are raised to 0.5.
     */
    private float priceToY(double price) {
        float ret = 0;
        // minuteHigh and minuteLow are set only for minute series by updateScale, so this must run
        // after it. Prices above the high go negative and are clamped. Prices below the low map
        // past mainHeight and are not clamped.
        if (this.series.getFrequence().equals("minute") || this.series.getFrequence().equals("Minute"))
            ret = (float) (minuteHigh == minuteLow ? mainHeight / 2 : mainHeight * (minuteHigh - price) / (minuteHigh - minuteLow));
        else
            ret = (float) (periodHigh == periodLow ? mainHeight / 2 : mainHeight * (periodHigh - price) / (periodHigh - periodLow));
        if (ret < 0.5F)
            return 0.5F;
        else
            return ret;
    }

    /**
     * Scans every bar for the high and low price, the volume and the date label, and derives the
     * axis levels from them before sending them to listener. For minute series, each bar's average
     * price goes into both lists, so the average line stays inside the range.
     */
    private void updateScale() {

        List highs = new ArrayList();
        List lows = new ArrayList();
        List volumns = new ArrayList();
        List labels = new ArrayList();
        new MathUtil();
        // Minute data is told apart by comparing the frequency string, the same test used in
        // priceToY, drawBars and onDraw. A frequency in any other case gives a candlestick chart.
        if (this.series.getFrequence().equals("minute") || this.series.getFrequence().equals("Minute"))// 分时图时，数据取值范围不同
        {
            for (Iterator it = this.bars.iterator(); it.hasNext(); ) {
                Candle b = (Candle) it.next();
                highs.add(Double.valueOf(b.getHigh()));
                lows.add(Double.valueOf(b.getLow()));
                volumns.add(Double.valueOf(b.getVolumn()));
                labels.add(b.getDate());
                highs.add(Double.valueOf(b.getAveragePrice()));//分时线均价
                lows.add(Double.valueOf(b.getAveragePrice()));
            }

            this.periodHigh = MathUtil.maxOf(highs);
            this.periodLow = MathUtil.minOf(lows);

        } else {
            for (Iterator it = this.bars.iterator(); it.hasNext(); ) {
                Candle b = (Candle) it.next();
                highs.add(Double.valueOf(b.getHigh()));
                lows.add(Double.valueOf(b.getLow()));
                volumns.add(Double.valueOf(b.getVolumn()));
                labels.add(b.getDate());
            }
            this.periodHigh = MathUtil.maxOf(highs);
            this.periodLow = MathUtil.minOf(lows);
        }
        // 封装分时、k线标注
        if (this.series.getFrequence().equals("minute") || this.series.getFrequence().equals("Minute"))// 分时图价位标签
        {
            minutePreClose = series.getPreClose();
            // The side farther from the previous close is kept and mirrored to the other side.
            // Example 1: preClose 10, high 10.2 and low 9.6 take this branch and give range 9.6 to
            // 10.4 with mids 9.8 and 10.2. Example 2: preClose 10, high 10.5 and low 9.8 take the
            // else branch and give range 9.5 to 10.5 with mids 9.75 and 10.25.
            if (minutePreClose > periodHigh
                    || Math.abs(periodHigh - minutePreClose) < Math.abs(periodLow
                    - minutePreClose)) {
                // 以前收为中轴，上下对称
                minuteLow = periodLow;
                minuteHigh = minutePreClose + Math.abs(periodLow - minutePreClose);
                minuteUpperMid = (minuteHigh + minutePreClose) / 2;
                minuteLowerMid = (minuteLow + minutePreClose) / 2;
            } else {
                minuteHigh = periodHigh;
                minuteLow = minutePreClose - Math.abs(periodHigh - minutePreClose);
                minuteUpperMid = (minuteHigh + minutePreClose) / 2;
                minuteLowerMid = (minuteLow + minutePreClose) / 2;
            }
            Log.e("kline", "minutePreClose =" + minutePreClose);
            Log.e("kline", "periodHigh =" + periodHigh);
            Log.e("kline", "periodLow =" + periodLow);
            Log.e("kline", "分时价格坐标：" + minuteLow + "," + minuteLowerMid + ","
                    + minutePreClose + "," + minuteUpperMid + "," + minuteHigh);
            // The five levels run from bottom to top, with the previous close in the middle.
            listener.setPriceLevels(new double[]{minuteLow, minuteLowerMid,
                    minutePreClose, minuteUpperMid, minuteHigh});

        } else {
            // 依次显示K线图最低价、四分位价及最高价
            Log.e("kline", "periodHigh =" + periodHigh);
            Log.e("kline", "periodLow =" + periodLow);
            // Quartiles of the range: low 10 and high 14 give 11, 12 and 13.
            price0 = periodLow + (periodHigh - periodLow) * 1 / 4;
            price1 = periodLow + (periodHigh - periodLow) * 2 / 4;
            price2 = periodLow + (periodHigh - periodLow) * 3 / 4;
            listener.setPriceLevels(new double[]{periodLow, price0, price1, price2,
                    periodHigh});
        }
        maxVolume = MathUtil.maxOf(volumns);
        minVolume = MathUtil.minOf(volumns);
        // Rounded to a whole number: a min of 100 and a max of 251 give 175.5, which rounds to
        // 176.
        midVolume = Math.round((maxVolume + minVolume) / 2);
        listener.setVolumeLevels(new double[]{minVolume, midVolume, maxVolume});
        // Labels follow bar order, one date per bar.
        listener.setTimeLabels(labels, this.series.getFrequence());
    }

    /**
     * Paints every bar from left to right. For minute charts this is a price line, an average
     * line, a filled area under the price line and a volume bar. For other charts it is a candle,
     * a volume bar and the three moving-average lines.
     */
    private void drawBars(Canvas canvas) {
        if (this.series.getFrequence().equals("minute") || this.series.getFrequence().equals("Minute"))
            barCount = 240;
        else
            barCount = this.series.getKlineCount();
        // A width of 480 with 240 minute slots gives 2 px per bar, so a partial day fills only the
        // left part of the chart.
        barWidth = (double) width / barCount;
        halfBarWidth = barWidth / 2;
        if (this.series.getFrequence().equals("minute") || this.series.getFrequence().equals("Minute"))//分时K线线宽以及填色
        {
            for (int i = 0; i < bars.size(); i++) {
                currentBar = (Candle) bars.get(i);
                float left = (float) i * (float) barWidth;
                float right = (float) (barWidth * i + barWidth);
                float open, close;
                // Each segment starts at the previous bar's close, or at the first bar's open for
                // bar 0, so the segments join into one continuous line.
                if (i == 0)
                    open = (float) currentBar.getOpen();
                else
                    open = (float) ((Candle) bars.get(i - 1)).getClose();
                close = (float) currentBar.getClose();
                paint.setColor(ThemeColors.themeColor12);
                paint.setStyle(android.graphics.Paint.Style.FILL);
                paint.setStrokeWidth(minuteLineWidth);
                // This is the average-price line. Its first segment starts from the open price,
                // because there is no earlier average.
                if (i == 0)
                    canvas.drawLine(left, priceToY(open), right,
                            priceToY(currentBar.getAveragePrice()), paint);
                else
                    canvas.drawLine(left, priceToY(((Candle) bars.get(i - 1))
                                    .getAveragePrice()), right,
                            priceToY(currentBar.getAveragePrice()), paint);
                paint.setColor(ThemeColors.themeColor11);
                paint.setStyle(android.graphics.Paint.Style.FILL);
                paint.setStrokeWidth(minuteLineWidth);
                // This is the price line, drawn over the average line.
                canvas.drawLine(left, priceToY(open), right, priceToY(close),
                        paint);
                // 分时图线下区域渲染
                paint.setAntiAlias(true); // 开启抗锯齿
                paint.setColor(ThemeColors.themeColor13);
                paint.setStyle(android.graphics.Paint.Style.FILL);
                paint.setStrokeWidth(lineWidth);
                // A polygon from the price segment straight down to mainHeight minus bottomInset,
                // which fills the area under the line bar by bar.
                Path path = new Path(); // 创建路径
                path.moveTo(left, priceToY(open));// 跳到路径上起点位置(left, priceToY(open))
                path.lineTo(right, priceToY(close)); // 绘制线到(right, priceToY(close))
                path.lineTo(right, mainHeight - bottomInset);
                path.lineTo(left, mainHeight - bottomInset);
                path.close(); // 使这些点构成封闭的多边形
                canvas.drawPath(path, paint);
                float volumnLeft = left; // 成交量柱左边
                // Unlike candles, minute volume bars start at the full slot's left edge and lose
                // only volumeBarGap on the right.
                float volumnRight = (float) (barWidth * i + barWidth - volumeBarGap);
                // Only the colour depends on isRising; both branches draw the same bar with
                // drawVolume.
                if (currentBar.isRising()) {
                    paint.setColor(ThemeColors.themeColor14);
                    paint.setStyle(android.graphics.Paint.Style.FILL);
                    drawVolume(canvas, volumnLeft, volumnRight);
                } else {
                    paint.setColor(ThemeColors.themeColor15);
                    paint.setStyle(android.graphics.Paint.Style.FILL);
                    drawVolume(canvas, volumnLeft, volumnRight);
                }
            }

        } else {
            for (int i = 0; i < bars.size(); i++) {
                currentBar = (Candle) bars.get(i);
                float left = (float) i * (float) barWidth;
                float right = (float) (barWidth * i + barWidth - barGap);
                float open, close;
                // Rising candles are hollow, because the paint style is STROKE. Since the close is
                // the higher price, its y is the top edge.
                if (currentBar.isRising()) {
                    paint.setColor(ThemeColors.themeColor14); // k线图红、蓝色取决于ThemeColors
                    paint.setStyle(android.graphics.Paint.Style.STROKE);
                    open = priceToY(currentBar.getOpen());
                    close = priceToY(currentBar.getClose());
                    // When the rounded positions coincide and the open price is positive, the top
                    // edge moves 1 px up so the body has a height of 1.
                    if (close == open && currentBar.getOpen() > 0)
                    {
                        close = open - 1; // 当open==close时候不画线，

                    }
                    canvas.drawRect(left, close, right, open, paint);

                    // Two wicks are drawn, high to close and open to low, so no line crosses the
                    // hollow body.
                    canvas.drawLine((left + right) / 2, priceToY(currentBar.getHigh()),
                            (left + right) / 2, priceToY(currentBar.getClose()),
                            paint);
                    canvas.drawLine((left + right) / 2, priceToY(currentBar.getOpen()),
                            (left + right) / 2, priceToY(currentBar.getLow()), paint);
                    drawVolume(canvas, left, right);
                } else {
                    // Falling candles are filled, with open as the top edge, and a single
                    // high-to-low wick is drawn over the body.
                    paint.setColor(ThemeColors.themeColor15);
                    paint.setStyle(android.graphics.Paint.Style.FILL);
                    open = priceToY(currentBar.getOpen());
                    close = priceToY(currentBar.getClose());
                    canvas.drawRect(left, open, right, close, paint);
                    canvas.drawLine((left + right) / 2, priceToY(currentBar.getHigh()),
                            (left + right) / 2, priceToY(currentBar.getLow()), paint);
                    drawVolume(canvas, left, right);
                }
                MyApp.logDebug("kline", "drawAverageLine()...");
                currentBar = (Candle) bars.get(i);
                // The line runs from the centre of slot i-1 to the centre of slot i: with barWidth
                // 10 and i=3, from x 25 to x 35.
                float lineLeft = (float) (barWidth * i - halfBarWidth);
                float lineRight = (float) (barWidth * (i + 1) - halfBarWidth);
                paint.setStyle(android.graphics.Paint.Style.FILL);
                paint.setStrokeWidth(lineWidth);
                // 避免首根K线崩溃
                if (i > 0 && !currentBar.getDate().equals("0"))// 均线从点到点
                {
                    // A segment is drawn only when the previous bar's average is positive, which
                    // leaves out leading bars without a value. The volume average of the same
                    // level is drawn in the same colour.
                    if (((Candle) bars.get(i - 1)).getAverPriceLevelI() > 0
                            && showMa5 == true)
                    {
                        paint.setColor(ThemeColors.themeColor5);
                        canvas.drawLine(lineLeft, priceToY(((Candle) bars
                                        .get(i - 1)).getAverPriceLevelI()), lineRight,
                                priceToY(currentBar.getAverPriceLevelI()), paint);
                        canvas.drawLine(lineLeft, volumeToY(((Candle) bars
                                        .get(i - 1)).getAverVolumnLevelI()), lineRight,
                                volumeToY(currentBar.getAverVolumnLevelI()), paint);
                    }
                    if (((Candle) bars.get(i - 1)).getAverPriceLevelII() > 0
                            && showMa10 == true) {
                        paint.setColor(ThemeColors.themeColor2);
                        canvas.drawLine(lineLeft, priceToY(((Candle) bars
                                        .get(i - 1)).getAverPriceLevelII()), lineRight,
                                priceToY(currentBar.getAverPriceLevelII()), paint);
                        canvas.drawLine(lineLeft, volumeToY(((Candle) bars
                                        .get(i - 1)).getAverVolumnLevelII()), lineRight,
                                volumeToY(currentBar.getAverVolumnLevelII()), paint);
                    }
                    if (((Candle) bars.get(i - 1)).getAverPriceLevelIII() > 0
                            && showMa20 == true) {
                        paint.setColor(ThemeColors.themeColor10);
                        canvas.drawLine(lineLeft, priceToY(((Candle) bars
                                        .get(i - 1)).getAverPriceLevelIII()), lineRight,
                                priceToY(currentBar.getAverPriceLevelIII()), paint);
                        canvas.drawLine(lineLeft, volumeToY(((Candle) bars
                                        .get(i - 1)).getAverVolumnLevelIII()), lineRight,
                                volumeToY(currentBar.getAverVolumnLevelIII()), paint);
                    }
                }
            }
        }
    }

    /**
     * Draws the current bar's volume from volumeToY down to the bottom of the view, in whatever
     * colour and style the paint already holds.
     */
    private void drawVolume(Canvas canvas, float left, float right) {
        MyApp.logDebug("kline", "v=" + currentBar.getVolumn());
        MyApp.logDebug("kline", "v5=" + currentBar.getAverVolumnLevelI());
        MyApp.logDebug("kline", "v10=" + currentBar.getAverVolumnLevelII());
        MyApp.logDebug("kline", "v20=" + currentBar.getAverVolumnLevelIII());
        canvas.drawRect(left, volumeToY(currentBar.getVolumn()), right, height, paint);
    }

    /**
     * The volume area spans from height minus topMargin up to height*0.69, just under the price
     * area. With height 400, topMargin 2, min 1000, max 5000 and volume 3000: lower=4, n=2,
     * higher=122, giving 398-0.5*122 = 337. A zero volume maps to the bottom edge, and the minimum
     * volume maps topMargin above it.
     */
    private float volumeToY(double volume) {
        float ret;
        if (volume == 0)
            ret = height;
        else {
            float lower = (float) (maxVolume / 1000) - (float) (minVolume / 1000);
            float n = (float) (volume / 1000) - (float) (minVolume / 1000);
            float higher = (float) (height * 0.31000000000000005D - topMargin);
            // When all volumes are equal, lower is 0 and every nonzero volume maps to height minus
            // topMargin.
            ret = (height - topMargin) - (lower == 0 ? 0 : n / lower) * higher;
        }

        return ret;
    }

    /**
     * Only stores the series and its candles; nothing here requests a redraw.
     */
    public final void setData(StockKline series) {
        this.series = series;
        bars = series.getCandles();
    }

    public final void setListener(KlineListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect at the next draw, because nothing here requests a redraw.
     */
    public final void setMaVisible(boolean b5, boolean b10, boolean b20) {
        showMa5 = b5;
        showMa10 = b10;
        showMa20 = b20;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (series == null || bars == null)
            return;
        // The smaller sizes for thumbnails below 300 are written into the fields and are never
        // reset, even if thumbSize grows later.
        if (Settings.thumbSize < 300) {
            candleSpacing = 2.4F;
            bottomInset = 2;
            volumeBarGap = 0.4F;
            minuteLineWidth = 1.5F;
            lineWidth = 0.2F;
        }
        width = getMeasuredWidth();// 视图宽度
        height = getMeasuredHeight();
        // The order matters here: width, height and mainHeight must be set before updateScale and
        // drawBars, which read them.
        mainHeight = (int) Math.round(height * mainRatio);// k线图高度
        Log.e("kline", "width,height,mainDividerHeight=" + width + "," + height
                + "," + mainHeight);
        updateScale();
        // A new Paint is made on each draw, and drawBars changes its colour, style and width for
        // each element.
        paint = new Paint();
        paint.setAntiAlias(true);
        if (this.series.getFrequence().equals("minute") || this.series.getFrequence().equals("Minute")) {// 分时图线下区域渲染
            paint.setColor(ThemeColors.themeColor13);
            paint.setStyle(android.graphics.Paint.Style.FILL);
        }

        drawBars(canvas);
    }

    /**
     * Called during each draw from updateScale, before the bars are painted. The price and volume
     * level arrays run from lowest to highest.
     */
    public interface KlineListener {
        void setTimeLabels(List labels, String frequence);

        void setPriceLevels(double levels[]);

        void setVolumeLevels(double levels[]);// 为了绘制成交量统计标签
    }
}
