/*
 * The start (the host's part, what a phone's system does; no clicks and no app logic): the stand-in
 * game server on loopback, the manifest's launcher intent under Robolectric, then the app's own flow
 * left to run for a bounded time: support/AppHost brings the activities and services that the app
 * starts to life as the system would, while the main looper and background work run. Each screen
 * that comes to the front (or gains or loses a dialog or popup) is printed with its visible texts
 * and saved as target/start/NN-Activity.png; toasts are printed.
 * Run: mvn -q test -Dtest=Start [-Dstart.seconds=60] [-Dserver.net=127.0.0]
 * (no surefire test pattern matches the name, so CI's run leaves it out).
 */
package com.valravo.popclient.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.valravo.popclient.support.AppHost;
import com.valravo.popclient.support.TestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {

	private final File dir = new File("target/start");
	private AppHost host;
	private String shown;
	private int screens;
	private int toasts;

	@Test
	public void start() throws Exception {
		TestServer.reset();
		dir.mkdirs();
		long end = System.currentTimeMillis() + Long.getLong("start.seconds", 60) * 1000;
		try {
			host = AppHost.launch();
			String pending = null;
			long since = 0;
			while (System.currentTimeMillis() < end && host.front() != null) {
				host.until(() -> false, 100);
				printToasts();
				String now = screen();
				if (!now.equals(pending)) {
					pending = now;
					since = System.currentTimeMillis();
				} else if (!now.equals(shown) && System.currentTimeMillis() - since >= 700) {
					report();
				}
			}
		} finally {
			if (host != null && host.front() != null && !screen().equals(shown)) {
				report();
			}
			System.out.println("start: " + screens + " screens saved in " + dir);
		}
	}

	/** The front activity and how many windows show. */
	private String screen() {
		return System.identityHashCode(host.front()) + "/" + roots().size();
	}

	private static List<View> roots() {
		List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
		List<View> shown = new ArrayList<>();
		for (View v : views) {
			// a stopped activity's windows (support/AppHost stops them as the system does) don't show
			if (v.getVisibility() == View.VISIBLE && v.getWidth() > 0 && !(boolean) ReflectionHelpers.getField(v.getViewRootImpl(), "mStopped")) {
				shown.add(v);
			}
		}
		return shown;
	}

	/** Prints the front activity with its windows' visible texts and saves the screen as a PNG. */
	private void report() throws Exception {
		shown = screen();
		Activity a = host.front();
		List<View> roots = roots();
		View decor = a.getWindow().getDecorView();
		int w = Math.max(1, decor.getWidth());
		int h = Math.max(1, decor.getHeight());
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(Color.BLACK);
		decor.draw(canvas);
		List<String> texts = new ArrayList<>();
		texts(decor, texts);
		for (View root : roots) {
			if (root == decor) {
				continue;
			}
			canvas.drawColor(0x80000000);
			int[] at = new int[2];
			root.getLocationOnScreen(at);
			if (at[0] == 0 && at[1] == 0) {
				at[0] = (w - root.getWidth()) / 2;
				at[1] = (h - root.getHeight()) / 2;
			}
			canvas.save();
			canvas.translate(at[0], at[1]);
			root.draw(canvas);
			canvas.restore();
			texts.add("|");
			texts(root, texts);
		}
		screens++;
		File png = new File(dir, String.format("%02d-%s.png", screens, name(a)));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + name(a) + (roots.size() > 1 ? " (+" + (roots.size() - 1) + " window)" : "")
				+ " [" + png + "]");
		System.out.println("   texts: " + String.join("  ", texts));
	}

	private static void texts(View v, List<String> into) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) {
				into.add("\"" + t.toString().trim().replace('\n', ' ') + "\"");
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				texts(g.getChildAt(i), into);
			}
		}
	}

	private void printToasts() {
		List<Toast> all = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toasts < all.size(); toasts++) {
			Object text = ReflectionHelpers.getField(Shadow.extract(all.get(toasts)), "text");
			System.out.println("   toast: " + text);
		}
	}

	private static String name(Activity a) {
		return a.getClass().getSimpleName();
	}
}
