/*
 * Compound control that inflates a layout holding a SeekBar and a value label, and builds a
 * separate TextView styled from that label to show in a PopupWindow. The constructor attaches a
 * change handler and a global layout listener, each given this view so it can reach the
 * package-private fields. updateValueLabel shows the progress and slides the label along with the
 * thumb. setEnabled passes the state on to the inner SeekBar too.
 */
package com.valravo.popclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valravo.popclient.R;

public class MySeekBar extends LinearLayout {
    /**
     * These fields are package-private so the handler classes in this package can read them.
     */
    SeekBar seekBar;
    TextView valueLabel;
    TextView popupText;
    PopupWindow popup;
    SeekListener listener;
    int[] steps;

    /**
     * This constructor passes no attributes on, and the layout is inflated as with the other
     * constructors.
     */
    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = inflate(context, R.layout.myseekbar, this);
        this.seekBar = ((SeekBar) root.findViewById(R.id.sb));
        this.valueLabel = ((TextView) root.findViewById(R.id.tvCurrValue));
        this.popupText = new TextView(context);
        this.popupText.setText(this.valueLabel.getText());
        // The label's layout params object is shared with the popup text rather than rebuilt.
        this.popupText.setLayoutParams(this.valueLabel.getLayoutParams());
        this.popupText.getPaint().set(this.valueLabel.getPaint());
        this.popupText.setTextSize(12);
        this.popupText.setTextColor(this.valueLabel.getTextColors());
        this.popupText.setBackgroundResource(R.drawable.et_msg);
        this.popupText.setSingleLine();
        this.popupText.setGravity(17);
        // The popup is sized to wrap its text. Nothing in this class shows it.
        this.popup = new PopupWindow(this.popupText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.seekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new SeekBarLayoutListener(this));
    }

    // 显示当前进度，并让标签随滑块水平移动
    void updateValueLabel() {
        this.valueLabel.setText(String.valueOf(this.seekBar.getProgress()));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.valueLabel.getLayoutParams();
        // The label's parent must use FrameLayout params, or this cast throws. With a seek bar
        // width of 400, a label width of 40, progress 25 and max 100, the integer math gives
        // 360*25/100 = 90, keeping the label within the bar.
        layoutParams.leftMargin = (this.seekBar.getWidth() - this.valueLabel.getWidth()) * this.seekBar.getProgress() / this.seekBar.getMax();
        this.valueLabel.setLayoutParams(layoutParams);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The inner SeekBar is switched first, because the LinearLayout's own setEnabled does not
        // change its children.
        this.seekBar.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public interface SeekListener {
    }
}
