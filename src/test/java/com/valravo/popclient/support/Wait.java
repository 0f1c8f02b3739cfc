/*
 * Alternates looper idling with 10 ms real sleeps and 10 ms clock advances, so each poll sees both
 * the main thread's work and the results of background threads.
 */
package com.valravo.popclient.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Lets the app's own flow run in a test: idles the main looper while background work (AsyncTask,
 * threads, the stand-in server) goes on in real time; the looper's clock advances with real time, so
 * postDelayed work runs too.
 */
public final class Wait {

	private static final long STEP = 10;

	private Wait() {
	}

	/** Runs the app until cond holds (true) or timeoutMs pass (false). */
	public static boolean until(BooleanSupplier cond, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			// Idles before the first check, so even a 0 ms timeout gives posted work one run and
			// cond one look.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(STEP);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and gives up as on a timeout.
				Thread.currentThread().interrupt();
				return false;
			}
			// The clock moves by as much as was slept, so postDelayed work falls due as in real
			// time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
		}
	}

	/** Like until, failing the test with "timed out: what" when cond never holds. */
	public static void forSure(String what, BooleanSupplier cond, long timeoutMs) {
		if (!until(cond, timeoutMs)) {
			fail("timed out: " + what);
		}
	}

	/** Runs the app for ms (real time, clock along). */
	public static void idle(long ms) {
		// cond never holds, so this always runs the full ms; the false result is dropped.
		until(() -> false, ms);
	}
}
