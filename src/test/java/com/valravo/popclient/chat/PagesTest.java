/*
 * Covers three pieces outside the chat screen. The first is a file download through
 * ServerApi.download, followed by the picture viewer opening the file by Uri. The second is that
 * HTTP requests still work after a failed download, and the third is the crash handler installed
 * at application start. The download tests watch HttpClient.DownloadCallback, whose onComplete
 * gets the output path on success and null on failure. The crash test blocks System.exit with a
 * SecurityManager so the handler's exit becomes a catchable exception, then looks for the log it
 * left.
 */
package com.valravo.popclient.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.PictureActivity;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.HttpClient;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** The picture viewer (a received chat image, downloaded through data/DownloadTask), the crash log. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/** A chat image as the adapters' image listeners fetch it (ServerApi.download, data/DownloadTask), then viewed by Uri. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void downloadedImageOpensInThePictureViewer() {
		// Starts this test's requests from a fresh TestServer state.
		TestServer.reset();
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chart.png");
		// Single-element arrays let the anonymous callback hand values back to the test.
		long[] progress = { 0 };
		String[] done = { null };
		ServerApi.download("http://" + Settings.serverNet + ".11/img/chart.png", file.getPath(), new HttpClient.DownloadCallback() {
			public void onProgress(long downloaded, long total) {
				progress[0] = downloaded;
			}

			public void onComplete(String outputFile) {
				done[0] = outputFile;
			}
		});
		Wait.forSure("downloaded", () -> done[0] != null, 10000);
		// The last progress report equals the file's final size, so progress counts total bytes
		// written.
		assertEquals(file.length(), progress[0]);
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PictureActivity.class).setData(Uri.fromFile(file));
		// setup runs create, start and resume, so the viewer has decoded and set the image before
		// it is read.
		PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, open).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) picture.findViewById(R.id.imageView)).getDrawable()).getBitmap();
		// The native graphics mode set on this test is what makes getPixel return the decoded
		// pixel.
		assertEquals(0xff9098a0, shown.getPixel(24, 24)); // the stand-in server's grey picture
	}

	/** An image download that the server answers 404 releases its pooled connection: the next ten requests (the rankings) succeed. */
	@Test
	public void requestsAfterAFailedDownloadSucceed() {
		Member.login();
		// Starts non-null because a failed download reports null, which is what the wait checks
		// for.
		String[] done = { "" };
		ServerApi.download("http://" + Settings.serverNet + ".11/img/missing.bmp", new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.bmp").getPath(), new HttpClient.DownloadCallback() {
			public void onProgress(long downloaded, long total) {
			}

			public void onComplete(String outputFile) {
				done[0] = outputFile;
			}
		});
		Wait.forSure("download answered", () -> done[0] == null, 10000);
		int[] ok = { 0 };
		// Ten requests in sequence, each awaited before the next, so a connection still held by
		// the failed download would stall one of them.
		for (int n = 0; n < 10; n++) {
			int before = ok[0];
			// Each answer adds 1 for code 123 and 100 for anything else, so a total of exactly 10
			// means all ten succeeded.
			ServerApi.getInstance().fetchRankList(1, "RETAINS", "100", "1", (result, code) -> ok[0] += code == 123 ? 1 : 100);
			Wait.forSure("rankings answered", () -> ok[0] != before, 10000);
		}
		assertEquals(10, ok[0]);
	}

	/** MyApp installs the handler; an uncaught exception writes crash-*.log into the app's directory, then ends the process. */
	@Test
	public void crashHandlerWritesItsLogIntoTheAppDirectory() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The handler installed at application start, read back as the default.
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		SecurityManager old = System.getSecurityManager();
		// The replacement turns System.exit into a SecurityException and allows every other
		// permission, so the test process survives the handler.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("行情数据异常"));
		} catch (SecurityException expected) {
			// The handler ends the process with status 1.
			assertEquals("exit 1", expected.getMessage());
		} finally {
			// The previous SecurityManager is restored even when the handler throws something
			// else.
			System.setSecurityManager(old);
		}
		// The log lands directly in Settings.appDir, and exactly one is expected after one crash.
		File[] logs = new File(Settings.appDir).listFiles((d, n) -> n.startsWith("crash-") && n.endsWith(".log"));
		assertEquals(1, logs.length);
	}
}
