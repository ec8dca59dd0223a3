/*
 * The start, not a test: runs the app from SplashScreen under Robolectric as the device would,
 * on the feed server stand-in. It follows each activity that the app starts, performs the taps
 * of -Dtaps ('|' between them: an R.id name, name:N for row N of that list or page N of that
 * pager, name:pull for a pull down that list, a dialog button's text, or back), and after each
 * step prints the current activity and the texts on its screen and saves a PNG of the screen
 * under target/screens/. Run by stubs/start.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import dz.nedjma.tstart.R;
import dz.nedjma.tstart.SplashScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * Activities left underneath when the app started another one; settle pops back to them when
	 * current finishes, which is how back navigation is followed. current is the activity that
	 * taps go to and that show prints.
	 */
	private final Deque<Activity> stack = new ArrayDeque<Activity>();
	private Activity current;
	/**
	 * Numbers each show call, in the printed heading and in the PNG name.
	 */
	private int step;
	/**
	 * The toast text already printed. Robolectric keeps returning the latest toast, so this stops
	 * it from being repeated at every later step.
	 */
	private String lastToast;

	@Test
	public void start() throws Exception {
		// Serves the folder named by -Dfeeds (default stubs/feeds) directly, not a Feeds copy. It
		// is stopped in finally, so a failing tap still frees port 80.
		HttpServer server = FeedServer.start(new File(System.getProperty("feeds", "stubs/feeds")));
		try {
			// the device has Play services and the Maps app, as Mapv2 needs to show its map
			for (String name : new String[] { "com.google.android.gms", "com.google.android.apps.maps" }) {
				PackageInfo info = new PackageInfo();
				info.packageName = name;
				// With com.google.android.gms installed, the stub GooglePlayServicesUtil finds its
				// package info and returns SUCCESS, so MapsInitializer does not throw.
				shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
			}
			// show prints the splash before anything has downloaded; settle then waits for the
			// download and the activity that follows.
			current = Robolectric.buildActivity(SplashScreen.class).setup().get();
			show("start");
			settle();
			// listFiles gives null when the folder was never created, for example when nothing was
			// stored, hence the empty array.
			File[] files = new File(current.getDir("stored", 0), "data_files").listFiles();
			for (File file : files == null ? new File[0] : files)
				System.out.println("stored feed: " + file.getName() + " (" + file.length() + " bytes)");
			show("downloaded");
			// The '|' is escaped because split takes a regex. An unset -Dtaps gives one empty
			// string, which is skipped.
			for (String tap : System.getProperty("taps", "").split("\\|")) {
				if (tap.trim().isEmpty())
					continue;
				perform(tap.trim());
				settle();
				show(tap.trim());
			}
		} finally {
			server.stop(0);
		}
	}

	/**
	 * An open AlertDialog is checked first, so a tap matching its positive or negative button text
	 * wins over an id name or "back".
	 */
	private void perform(String tap) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
				Button button = ((AlertDialog) dialog).getButton(which);
				if (button != null && tap.contentEquals(button.getText())) {
					button.performClick();
					return;
				}
			}
		}
		if (tap.equals("back")) {
			current.onBackPressed();
			return;
		}
		String[] parts = tap.split(":");
		// parts[0] is read reflectively as an R.id field, so an unknown name throws
		// NoSuchFieldException; a known id that is not in the current layout gives the
		// IllegalArgumentException below.
		View view = current.findViewById(R.id.class.getField(parts[0]).getInt(null));
		if (view == null)
			throw new IllegalArgumentException(parts[0] + " is not on " + current.getClass().getSimpleName());
		if (parts.length == 1) {
			view.performClick();
		} else if (parts[1].equals("pull")) {
			// a pull: down, one move whose history goes 1 px at a time 400 px down, up
			long t = SystemClock.uptimeMillis();
			// Event times rise 1 ms per pixel, so the whole pull from y 10 to y 410 spans 411 ms.
			MotionEvent move = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10, 0);
			for (int y = 11; y <= 410; y++)
				move.addBatch(t + y, 10, y, 1, 1, 0);
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
			view.dispatchTouchEvent(move);
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 411, MotionEvent.ACTION_UP, 10, 410, 0));
		} else if (view instanceof ViewPager) {
			((ViewPager) view).setCurrentItem(Integer.parseInt(parts[1]), false);
		} else {
			// Any other indexed view is treated as a list; a view that is not an AdapterView
			// throws ClassCastException here.
			AdapterView<?> list = (AdapterView<?>) view;
			int row = Integer.parseInt(parts[1]);
			list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
		}
	}

	/** Runs the main looper until the app is quiet, starting each activity that it asks for. */
	private void settle() throws Exception {
		// quietSince restarts at every start, hand-off or pop. The loop ends after 2 s with
		// nothing new, or at 60 s in all. A SplashScreen that is not finishing and shows no dialog
		// keeps the loop waiting past the 2 s.
		long quietSince = System.currentTimeMillis();
		long end = quietSince + 60000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// Only the app's own activities are built. The previous one is pushed unless it is
			// finishing, so a finished activity is never returned to.
			if (next != null && next.getComponent() != null
					&& next.getComponent().getPackageName().equals("dz.nedjma.tstart")) {
				if (!current.isFinishing())
					stack.push(current);
				@SuppressWarnings("unchecked")
				Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				current = Robolectric.buildActivity(type, next).setup().get();
				quietSince = System.currentTimeMillis();
			} else if (next != null) {
				// Other intents, such as a browser or dialer, are only printed.
				System.out.println("handed to the host: " + next.toUri(0));
				quietSince = System.currentTimeMillis();
			} else if (current.isFinishing() && !stack.isEmpty()) {
				current = stack.pop();
				quietSince = System.currentTimeMillis();
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			boolean waiting = current instanceof SplashScreen && !current.isFinishing()
					&& (dialog == null || !dialog.isShowing());
			if (!waiting && System.currentTimeMillis() - quietSince > 2000)
				break;
			Thread.sleep(50);
		}
		// Once quiet, WebViews are told their pages finished, and the looper runs what that posts.
		loadPages(current.getWindow().getDecorView());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The host's part for WebViews: the page that was asked for has loaded. */
	private void loadPages(View view) {
		// Only WebViews that were given a URL and have a client get the call; loadData content
		// does not trigger it.
		if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null
				&& shadowOf((WebView) view).getWebViewClient() != null)
			shadowOf((WebView) view).getWebViewClient().onPageFinished((WebView) view, ((WebView) view).getUrl());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				loadPages(((ViewGroup) view).getChildAt(i));
	}

	private void show(String label) throws Exception {
		step++;
		System.out.println("== " + step + " " + label + ": " + current.getClass().getSimpleName()
				+ (current.isFinishing() ? " (finished)" : ""));
		View root = current.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts, "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			texts.append("  dialog:\n");
			collect(dialog.getWindow().getDecorView(), texts, "    ");
		}
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast))
			texts.append("  toast: ").append(toast).append('\n');
		lastToast = toast;
		System.out.print(texts);
		// At least 1×1, because createBitmap rejects a zero size before layout. The file is named
		// like 03-News.png.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File png = new File(dir, String.format("%02d-%s.png", step, current.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  screen: " + png.getPath());
	}

	private void collect(View view, StringBuilder texts, String indent) {
		// GONE and INVISIBLE subtrees are skipped whole.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Views without an id (id ≤ 0) print without a name.
		String name = view.getId() > 0 && view.getId() != R.id.viewpager ? idName(view.getId()) : null;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(indent).append(name != null ? name + ": " : "").append(((TextView) view).getText()).append('\n');
		} else if (view instanceof WebView) {
			// Prefers loadData content, then loadDataWithBaseURL, then the loaded URL; a WebView's
			// children are not walked.
			String data = shadowOf((WebView) view).getLastLoadData() != null
					? shadowOf((WebView) view).getLastLoadData().data
					: shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null
							? shadowOf((WebView) view).getLastLoadDataWithBaseURL().data
							: null;
			texts.append(indent).append(name).append(": WebView ")
					.append(data != null ? data : shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
			return;
		} else if (view instanceof ImageView && name != null) {
			Drawable drawable = ((ImageView) view).getDrawable() != null ? ((ImageView) view).getDrawable() : view.getBackground();
			int res = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
			texts.append(indent).append(name).append(" [")
					.append(res > 0 ? current.getResources().getResourceEntryName(res) : drawable == null ? "none" : "image")
					.append("]\n");
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts, indent);
	}

	private String idName(int id) {
		try {
			// Throws for an id that is not in the resources, such as one generated at run time;
			// null then prints the text without a name.
			return current.getResources().getResourceEntryName(id);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
