/*
 * Sends taps as a finger would, from the window's root view, and checks the layout on the way: a
 * tapped view, and every visible control under allShown, must be whole on screen and, for text
 * views without ellipsizing, hold their full text. The waiting variants (onceLaidOut, inPopup,
 * row) poll through Wait until the target is laid out before they tap or return it. on() idles 50
 * ms after the tap so the work the click posts runs.
 */
package com.valravo.popclient.support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/** A user's tap: a touch down and up at the middle of the view where it shows in its window, delivered from the window's root. */
public final class Tap {

	private Tap() {
	}

	/** Taps the view; fails when it doesn't show whole on the screen, or, for a text view that doesn't cut its text short on purpose, its text doesn't fit in it. */
	public static void on(View view) {
		// isShown is false when the view or any ancestor is not visible.
		assertTrue("not shown: " + view, view.isShown());
		shownWhole(view);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		View root = view.getRootView();
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		// The up is stamped 50 ms after the down, a short press, but both are dispatched at once.
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		root.dispatchTouchEvent(down);
		root.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		Wait.idle(50);
	}

	/**
	 * Fails on a control under the view (one that takes a touch, or shows a text) that is 0 px or not whole in its window;
	 * what lies in a list or a scrolling view is left to its scrolling, a page out of a pager's view to the paging.
	 */
	public static void allShown(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only clickable views and text views with text are checked; empty text views and plain
		// containers may be 0 px.
		if (view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0) {
			shownWhole(view);
		}
		// Lists and scroll views are not entered, since their children may lie out of view on
		// purpose.
		if (view instanceof ViewGroup && !(view instanceof AdapterView || view instanceof ScrollView || view instanceof HorizontalScrollView)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// In a pager only the pages with a visible rect on screen are checked.
				if (!(group instanceof ViewPager) || group.getChildAt(i).getGlobalVisibleRect(new Rect())) {
					allShown(group.getChildAt(i));
				}
			}
		}
	}

	/** Fails when the view doesn't show whole in its window, or, for a text view that doesn't cut its text short on purpose, its text doesn't fit in it. */
	private static void shownWhole(View view) {
		Rect seen = new Rect();
		assertTrue("not shown: " + view, view.getGlobalVisibleRect(seen)
				&& seen.width() == view.getWidth() && seen.height() == view.getHeight() && seen.width() > 0 && seen.height() > 0);
		if (view instanceof TextView && ((TextView) view).getEllipsize() == null) {
			TextView tv = (TextView) view;
			Layout text = tv.getLayout();
			// The laid-out text must fit the height inside the compound paddings; a text view that
			// was never laid out has no layout and fails here.
			assertTrue("text cut: " + view, text != null
					&& text.getHeight() <= tv.getHeight() - tv.getCompoundPaddingTop() - tv.getCompoundPaddingBottom());
			for (int i = 0; i < text.getLineCount(); i++) {
				// Each line must fit the inner width, with half a pixel allowed for float rounding
				// in line widths.
				assertTrue("text cut: " + view, text.getLineMax(i) <= tv.getWidth() - tv.getCompoundPaddingLeft() - tv.getCompoundPaddingRight() + 0.5f);
			}
		}
	}

	/** Taps the view once its window has laid it out where it shows (a popup lays out a frame after it opens). */
	public static void onceLaidOut(View view) {
		// isLayoutRequested() false means any pending layout has run, so the view's size and place
		// are final.
		Wait.forSure("shown: " + view, () -> view.isShown() && view.getWidth() > 0 && !view.isLayoutRequested(), 5000);
		on(view);
	}

	/** Taps the control of that id once the latest popup shows it and has laid it out (a dialog opened by the tap before). */
	public static void inPopup(int id) {
		Wait.forSure("popup with " + id, () -> {
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
		}, 10000);
		onceLaidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
	}

	/** The list's row at that position as it shows, once the list has laid it out. */
	public static View row(AbsListView list, int position) {
		Wait.forSure("row " + position, () -> !list.isLayoutRequested()
				&& position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition(), 5000);
		// Children are only the rows on screen: first visible 3 and position 5 give child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}
}
