/*
 * Keeps a back stack of Robolectric activity controllers and a map of created services, and
 * replays what the app asks of the system. Every activity start, service start and stop, and
 * finish recorded by Robolectric's shadow application is turned into the matching lifecycle calls
 * by step(). A host is made only through launch() or start(Intent), which empties the record of
 * starts and brings the first activity up. Tests then call until or waitFor, which run step()
 * before each check between looper idles, so a start the app makes shows up as the new front() on
 * the next check.
 */
package com.valravo.popclient.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.valravo.popclient.host.HostApp;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays the phone's system while the app's own flow runs (tests and the start): starts an activity,
 * then brings each activity the app starts to the front (the one below paused and stopped, a
 * finished one destroyed, the one below resumed) and creates each service it starts.
 */
public final class AppHost {

	/**
	 * Front activity at the head (push, peek, pop); the bottom is the first one started.
	 */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/**
	 * One instance per service class name: a second start of the same class reaches the running
	 * instance.
	 */
	private final Map<String, Service> services = new HashMap<>();
	private final Application app = RuntimeEnvironment.getApplication();

	/** Starts the manifest's launcher activity. */
	public static AppHost launch() {
		Application app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Starts the activity of the intent. */
	public static AppHost start(Intent intent) {
		AppHost host = new AppHost();
		// Drops starts recorded before this host existed, so step() doesn't replay them as new
		// activities.
		shadowOf(host.app).clearNextStartedActivities();
		host.front(intent);
		return host;
	}

	/** The activity in front (null once the last one finished). */
	public Activity front() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** The next start of that activity in the system's record (earlier other starts skipped), or null; for a test that plays the system itself. */
	public static Intent started(Class<?> activity) {
		Intent next;
		// Reading consumes the shared record: skipped starts are gone for step() too, so a test
		// that calls this plays those starts itself.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
				return next;
			}
		}
		return null;
	}

	/** The next start-for-result record from that activity that whose accepts (earlier other records skipped), or null; for a test that plays the started activity itself. */
	public static Intent startedForResult(Activity from, Predicate<Intent> whose) {
		ShadowActivity.IntentForResult next;
		while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
			if (whose.test(next.intent)) {
				return next.intent;
			}
		}
		return null;
	}

	/** Runs the app (as Wait.until) until cond holds or timeoutMs pass. */
	public boolean until(BooleanSupplier cond, long timeoutMs) {
		// step() runs before each check, so activities and services the app started since the last
		// idle are live when cond looks at them.
		return Wait.until(() -> {
			step();
			return cond.getAsBoolean();
		}, timeoutMs);
	}

	/** Runs the app until an activity of that class is in front; fails the test otherwise. */
	public <T extends Activity> T waitFor(Class<T> type, long timeoutMs) {
		if (!until(() -> type.isInstance(front()), timeoutMs)) {
			fail("timed out waiting for " + type.getSimpleName() + ", front: " + front());
		}
		return type.cast(front());
	}

	/** Does what the system does for the activities and services started or finished since the last step. */
	public void step() {
		Intent next;
		// Activities first, then service starts and stops, then finishes; a start and a finish in
		// one step thus put the new activity up before the finished one is destroyed.
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			front(next);
		}
		while ((next = shadowOf(app).getNextStartedService()) != null) {
			startService(next);
		}
		while ((next = shadowOf(app).getNextStoppedService()) != null) {
			// A stop without a component, or for a class this host never created, is ignored.
			Service s = next.getComponent() == null ? null : services.remove(next.getComponent().getClassName());
			if (s != null) {
				((HostApp) app).services.remove(s);
				s.onDestroy();
			}
		}
		// Pops every finished activity in front; the one under each gets its window drawing again
		// before its restart and resume.
		while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
			stack.pop().pause().stop().destroy();
			if (!stack.isEmpty()) {
				windowStopped(stack.peek(), false);
				stack.peek().restart().resume();
			}
		}
	}

	private void front(Intent intent) {
		String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
		if (cls == null) {
			// An implicit intent is resolved through the package manager; if nothing resolves, cls
			// stays null and Class.forName throws below.
			ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
			cls = info == null ? null : info.activityInfo.name;
		}
		Class<? extends Activity> type;
		try {
			// A class that is not found or not an Activity (a null cls included) is logged and the
			// intent dropped, so starts of screens outside the app don't break a test.
			type = Class.forName(cls).asSubclass(Activity.class);
		} catch (Exception e) {
			System.out.println("host: not an activity of the app, left alone: " + intent);
			return;
		}
		System.out.println("host: starting " + cls);
		ActivityController<? extends Activity> below = stack.peek();
		if (below != null) {
			// The old front pauses before the new one is created, and stops only after the new one
			// is set up.
			below.pause();
		}
		ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
		stack.push(c);
		// setup() runs create, start, post-create and resume, and makes the window visible.
		c.setup();
		if (below != null) {
			below.stop();
			// The stopped window stops drawing; windowStopped(..., false) undoes this when the
			// activity comes back to the front.
			windowStopped(below, true);
			// An activity that finished itself while starting this one is destroyed and taken out
			// at once, not left under the new front.
			if (below.get().isFinishing()) {
				below.destroy();
				stack.remove(below);
			}
		}
	}

	/** As the system does for a stopped activity: its window draws and lays out no more until it is restarted. */
	private static void windowStopped(ActivityController<? extends Activity> c, boolean stopped) {
		// The window is found by the token in its layout attributes.
		android.view.WindowManagerGlobal.getInstance().setStoppedState(c.get().getWindow().getAttributes().token, stopped);
	}

	private void startService(Intent intent) {
		String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
		if (cls == null) {
			ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
			cls = info == null ? null : info.serviceInfo.name;
		}
		if (cls == null) {
			System.out.println("host: no service of the app for " + intent);
			return;
		}
		try {
			// Only the first start of a class builds and creates the service; every start, the
			// first included, then gets onStartCommand with its intent.
			Service s = services.get(cls);
			if (s == null) {
				s = Robolectric.buildService(Class.forName(cls).asSubclass(Service.class), intent).create().get();
				services.put(cls, s);
				((HostApp) app).services.add(s); // ended at the test's end if still running
				System.out.println("host: service " + cls);
			}
			s.onStartCommand(intent, 0, services.size());
		} catch (ReflectiveOperationException | ClassCastException e) {
			System.out.println("host: service not started: " + intent + ": " + e);
		}
	}
}
