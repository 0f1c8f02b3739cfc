/*
 * A bar divided into segments by draggable handles, with at most five segments and four handles.
 * The constructor inflates the layout, collects the bar's children as segments and packs the
 * fields into arrays. WeightBarLayoutListener then sets even starting values once sizes are known.
 * When a handle is dragged, ThumbTouchListener moves it between its neighbours, splits the two
 * adjoining weights according to where it sits, and resizes every segment from the handle
 * positions.
 */
package com.valravo.popclient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.valravo.popclient.R;

public class WeigthConfigBar extends LinearLayout {

    private int weight1;
    private int weight2;
    private int weight3;
    private int weight4;
    private int weight0;
    private OnWeightChangeListener listener;
    /**
     * Number of handles in use; one more segment than this is shown.
     */
    int segmentCount = 4;
    private View handle1;
    private View handle2;
    private View handle3;
    private View handle4;
    LinearLayout bar;
    View[] segments;

    int[] weights;
    /**
     * Index of the handle touched last; it is set on every event and used for the weight update.
     */
    int activeIndex = 0;
    /** 四个按钮，各自的位置 */
    private int pos1;
    private int pos2;
    private int pos3;
    private int pos0;
    int[] positions;
    View[] handles;

    final class ThumbTouchListener implements OnTouchListener {
	/**
	 * Raw screen x of the previous event, so each move shifts the handle by the finger's change in
	 * position.
	 */
	int lastX = 0;
	private int index = 0;

	public ThumbTouchListener(int i) {
	    super();
	    this.index = i;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
	    activeIndex = index;
	    switch (event.getAction()) {
	    case MotionEvent.ACTION_DOWN:
		lastX = (int) event.getRawX();
		break;
	    case MotionEvent.ACTION_MOVE:
		int x = (int) event.getRawX();
		int left = v.getLeft() + x - lastX;
		// Ignores moves that would put the left edge outside the inner bar, or on or past a
		// neighbouring handle; with a single handle only the bar bounds apply.
		if (left < 0 || (left > bar.getWidth())) {
		    return true;
		}

		if (segmentCount != 1) {
		    if (index == 0 && left >= handles[index + 1].getLeft()) {
			return true;
		    }

		    if (index == segmentCount - 1
			    && left <= handles[index - 1].getLeft()) {
			return true;
		    }

		    if (index < segmentCount - 1
			    && left >= handles[index + 1].getLeft()) {
			return true;
		    }
		    if (index > 0 && left <= handles[index - 1].getLeft()) {
			return true;
		    }
		}

		// Shifts both edges by the same amount, so the handle keeps its width.
		v.layout(left, v.getTop(), v.getRight() + x - lastX,
			v.getBottom());
		lastX = x;
		break;

	    case MotionEvent.ACTION_CANCEL:
	    case MotionEvent.ACTION_UP:
		break;
	    }

	    // Every event, including down and up, stores the left edge and recomputes the weights.
	    positions[index] = v.getLeft();

	    int totalPos = 0;
	    int availablePos = 0;
	    if (segmentCount == 1) {
		availablePos = bar.getWidth();
		totalPos = positions[activeIndex];
	    } else {
		if (activeIndex == 0) {
		    availablePos = positions[activeIndex + 1];
		    totalPos = positions[activeIndex];
		} else if (activeIndex == segmentCount - 1) {
		    availablePos = bar.getWidth() - positions[activeIndex - 1];
		    totalPos = positions[activeIndex] - positions[activeIndex - 1];
		} else {
		    availablePos = positions[activeIndex + 1]
			    - positions[activeIndex - 1];
		    totalPos = positions[activeIndex] - positions[activeIndex - 1];
		}
	    }

	    // Only the two segments beside the handle change, so their sum stays fixed. Weights 20 and
	    // 20, neighbours at 100 and 300 and the handle at 150 give 40·50/200 = 10 and 30.
	    int availableWeight = weights[activeIndex] + weights[activeIndex + 1];
	    weights[activeIndex] = availableWeight * totalPos / availablePos;
	    weights[activeIndex + 1] = availableWeight - weights[activeIndex];

	    // Segment layout weights come from the pixel gaps between positions, not from the weights
	    // array; positions 100, 200, 300 and 400 on a 500-pixel bar give each segment weight 100.
	    for (int i = 0; i <= segmentCount; i++) {
		LayoutParams lp = (LayoutParams) segments[i].getLayoutParams();
		if (i == segmentCount) {
		    lp.weight = bar.getWidth() - positions[i - 1];
		} else if (i == 0) {
		    lp.weight = positions[i];
		} else {
		    lp.weight = positions[i] - positions[i - 1];
		}

		segments[i].setLayoutParams(lp);
	    }

	    if (listener != null) {
		int []r = new int[segmentCount + 1];
		for(int i = 0; i < r.length; i++) {
		    r[i] = weights[i];
		}
	    }
	    // Consuming every event keeps the following move and up events coming to this handle.
	    return true;
	}
    }

    public interface OnWeightChangeListener {
    }

    public WeigthConfigBar(Context context) {
	super(context);
    }
    
    public WeigthConfigBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeigthConfigBar(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	TypedArray ta = context
		.obtainStyledAttributes(attrs, R.styleable.WeigthConfigBar);
	segmentCount = ta.getInt(0, 4);
	
	View view = inflate(context, R.layout.weight_config_bar, this);
	handle1 = view.findViewById(R.id.btn1);
	handle2 = view.findViewById(R.id.btn2);
	handle3 = view.findViewById(R.id.btn3);
	handle4 = view.findViewById(R.id.btn4);
	bar = (LinearLayout) view.findViewById(R.id.bar);

	segments = new View[bar.getChildCount()];
	for (int i = 0; i < bar.getChildCount(); i++) {
	    segments[i] = bar.getChildAt(i);
	}

	// All four handles get listeners here; the layout listener later replaces them or clears the
	// unused ones.
	handle1.setOnTouchListener(new ThumbTouchListener(0));
	handle2.setOnTouchListener(new ThumbTouchListener(1));
	handle3.setOnTouchListener(new ThumbTouchListener(2));
	handle4.setOnTouchListener(new ThumbTouchListener(3));

	// The weight and position fields are still zero, so these arrays start zeroed until the layout
	// listener fills them.
	weights = new int[]{weight0, weight1, weight2, weight3, weight4};
	positions = new int[]{pos0, pos1, pos2,pos3};
	handles = new View[]{handle1, handle2, handle3,handle4};

	getViewTreeObserver().addOnGlobalLayoutListener(
		new WeightBarLayoutListener(this));
    }
    
}
