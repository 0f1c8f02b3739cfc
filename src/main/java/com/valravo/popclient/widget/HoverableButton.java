/*
 * Button that picks its background drawable from three inputs: whether it is enabled, a hovered
 * flag kept in this class, and a style value where 0 selects the normal set and any other value
 * selects the heat set. setHovered applies the hover or plain background. setEnabled(false)
 * applies the disabled background, and setEnabled(true) reapplies the hover state. setStyle
 * reapplies the current hover state under the new set.
 */
package com.valravo.popclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.valravo.popclient.R;

public class HoverableButton extends Button implements Hoverable {

    private boolean hovered;
    /**
     * No method shown reads or changes this.
     */
    private int variant;
    private int normalBackground;
    private int hoverBackground;
    private int disabledBackground;
    private int heatBackground;
    private int heatHoverBackground;
    private int heatDisabledBackground;
    // 0：普通背景，其他：heat背景
    private int style;

    public HoverableButton(Context context) {
        super(context);
        this.hovered = false;
        this.variant = 0;
        this.normalBackground = R.drawable.btn_common_selector;
        this.hoverBackground = R.drawable.btnhover;
        this.disabledBackground = R.drawable.btn_gray;
        this.heatBackground = R.drawable.btn_heat_selector;
        this.heatHoverBackground = R.drawable.btnhover_ii;
        this.heatDisabledBackground = R.drawable.btn_gray;
        this.style = 0;
    }

    public HoverableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hovered = false;
        this.variant = 0;
        this.normalBackground = R.drawable.btn_common_selector;
        this.hoverBackground = R.drawable.btnhover;
        this.disabledBackground = R.drawable.btn_gray;
        this.heatBackground = R.drawable.btn_heat_selector;
        this.heatHoverBackground = R.drawable.btnhover_ii;
        this.heatDisabledBackground = R.drawable.btn_gray;
        this.style = 0;
    }

    public HoverableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hovered = false;
        this.variant = 0;
        this.normalBackground = R.drawable.btn_common_selector;
        this.hoverBackground = R.drawable.btnhover;
        this.disabledBackground = R.drawable.btn_gray;
        this.heatBackground = R.drawable.btn_heat_selector;
        this.heatHoverBackground = R.drawable.btnhover_ii;
        this.heatDisabledBackground = R.drawable.btn_gray;
        this.style = 0;
    }

    /**
     * This replaces only the normal-style drawable id, and the screen changes at the next
     * setHovered, setEnabled or setStyle call.
     */
    public final void useInputBackground() {
        this.normalBackground = R.drawable.inputb;
    }

    public final void setStyle(int style) {
        this.style = style;
        // Calling setHovered here swaps the background at once. A disabled button also gets the
        // hover or plain background, not the disabled one.
        this.setHovered(this.hovered);
    }

    /**
     * This replaces only the normal-style hover id, and it takes effect at the next state change.
     */
    public final void useInputHoverBackground() {
        this.hoverBackground = R.drawable.inputb_hover;
    }

    /**
     * Reports the flag kept by setHovered. That override does not call the superclass, so the
     * View's own hovered state is not updated by it.
     */
    @Override
    public boolean isHovered() {
        return this.hovered;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            if (this.style == 0)
                setBackgroundResource(this.disabledBackground); else
                setBackgroundResource(this.heatDisabledBackground);
        } else {
            // Enabling does not restore an earlier background; it recomputes the background from
            // hovered and style.
            setHovered(this.hovered);
        }
    }

    @Override
    public void setHovered(boolean hovered) {
        // The flag is stored even when the button is disabled, so setEnabled(true) can later
        // restore the matching background.
        this.hovered = hovered;
        if (hovered) {
            if (this.style == 0)
                setBackgroundResource(this.hoverBackground); else
                setBackgroundResource(this.heatHoverBackground);
        } else {
            if (this.style == 0)
                setBackgroundResource(this.normalBackground); else
                setBackgroundResource(this.heatBackground);
        }
    }
}
