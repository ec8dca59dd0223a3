/*
 * Robolectric tests for the app's start and first download, the background sync, the home screen,
 * the tab bar, image loading and BOM-aware reading. Feeds.serve runs before every test so the URLs
 * the app asks for get answers, and tests that need failing requests call Feeds.stop, then serve
 * again. Work done off the main thread is waited for with Feeds.await, whose boolean result is
 * asserted. next() takes one started intent off Robolectric's record, or gives null when none is
 * left.
 */
package dz.nedjma.tstart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import dz.nedjma.tstart.server.Update;
import dz.nedjma.tstart.utils.ImageLoader;
import dz.nedjma.tstart.utils.LocallyFiles;
import dz.nedjma.tstart.utils.UnicodeReader;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start and first download, the background sync, home, the tab bar and the images. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Served path of the speakers feed; the sync test requests it and compares the stored copy
	 * with it byte for byte.
	 */
	static final String CONF = "admin/json_fichiers/conferencier_json_an.txt";

	@Before
	public void serve() throws Exception {
		Feeds.serve();
	}

	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * The resource id the view's background was built from, which tells which tab image is shown.
	 */
	private static int background(Activity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void startDownloadsTheFeedsThenOpensMain() throws Exception {
		Robolectric.buildActivity(SplashScreen.class).setup();
		Intent[] main = new Intent[1];
		// The intent is kept inside the condition because next() consumes it; the file checks
		// below run once Main has been started.
		assertTrue(Feeds.await(() -> (main[0] = next()) != null));
		assertEquals(Main.class.getName(), main[0].getComponent().getClassName());
		LocallyFiles files = new LocallyFiles(RuntimeEnvironment.getApplication());
		assertEquals("Nadia Mekki", files.getFileContent("conf").optJSONArray("artiste").optJSONObject(0).optString("nom"));
		for (String name : new String[] { "videos", "news", "calendrier", "maps" })
			assertNotNull(name, files.getFileContent(name));
		// The twitter feed is stored as a JSON array, read with getFileContentArray rather than
		// getFileContent.
		assertEquals(3, files.getFileContentArray("twitter").length());
		// The sync thread lives in a static field and keeps running after the splash has moved on
		// to Main.
		assertTrue(SplashScreen.updateThread.isAlive());
		// a second start keeps the one sync thread
		Thread sync = SplashScreen.updateThread;
		Robolectric.buildActivity(SplashScreen.class).setup();
		assertTrue(Feeds.await(() -> next() != null));
		// The very same Thread object, so the second start did not put a new thread in the static
		// field.
		assertEquals(sync, SplashScreen.updateThread);
	}

	@Test
	public void startWithTheServerDownAsksForTheNetwork() throws Exception {
		// With the server stopped, the first download cannot succeed and the splash shows its
		// dialog instead of opening Main.
		Feeds.stop();
		try {
			SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
			assertTrue(Feeds.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Données non disponibles", shadowOf(dialog).getTitle().toString());
			assertEquals("Quitter", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Runs what the button click posted to the main thread before the started intent is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("android.settings.WIFI_SETTINGS", next().getAction());
			// tries again: the wait for the network is cut short here
			splash.splashThread.interrupt();
			// A different dialog object means the retry ran and failed too; the conf file was
			// never written.
			assertTrue(Feeds.await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog));
			assertFalse(Files.exists(Feeds.stored("conf").toPath()));
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Quitter on the retry dialog finishes the splash.
			assertTrue(splash.isFinishing());
		} finally {
			// Restarts the server even when an assertion above fails.
			Feeds.serve();
		}
	}

	@Test
	public void syncReplacesAFeedButKeepsItOnAShortReply() throws Exception {
		// Starts from a tiny conf so that a replacement is visible.
		new LocallyFiles(RuntimeEnvironment.getApplication()).saveLocallyFile("conf", "{\"artiste\":[]}");
		// Update's static methods use the Communication its constructor stores, so the constructor
		// must run before them.
		new Update(RuntimeEnvironment.getApplication());
		Update.getJSON("http://portal.example/" + CONF, "conf");
		assertEquals(Feeds.read(CONF), new String(Files.readAllBytes(Feeds.stored("conf").toPath()), "UTF-8"));
		// Puts a two-character reply on the server under short.txt.
		Feeds.write("short.txt", "[]");
		Update.getJSON("http://portal.example/short.txt", "conf");
		Update.getJSON("http://portal.example/missing.txt", "conf");
		// Still the full feed: neither the "[]" reply nor the request for a missing file replaced
		// the stored conf.
		assertEquals(Feeds.read(CONF), new String(Files.readAllBytes(Feeds.stored("conf").toPath()), "UTF-8"));
	}

	@Test
	public void homeButtonsOpenTheirPagesAndBackAsksBeforeQuitting() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		int[] buttons = { R.id.presentationbtn, R.id.creditbtn, R.id.participerbtn };
		Class<?>[] pages = { Presentation.class, Credit.class, Participer.class };
		// buttons[i] must open pages[i]; each click's intent is checked right away.
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(pages[i].getName(), next().getComponent().getClassName());
		}
		main = Robolectric.buildActivity(Main.class).setup().get();
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Voulez vous quitter l'application ?", shadowOf(dialog).getMessage().toString());
		// The negative button only closes the dialog and leaves Main running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void tabBarShowsTheSectionSelectedAndOpensEachSection() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// On Main the edition2013 tab shows its _2 image and bootcamps its _1 image; on Bootcamps
		// the two swap, so _2 marks the section being shown.
		assertEquals(R.drawable.edition2013_2, background(main, R.id.edition2013));
		assertEquals(R.drawable.bootcamps_1, background(main, R.id.bootcamps));
		Bootcamps bootcamps = Robolectric.buildActivity(Bootcamps.class).setup().get();
		assertEquals(R.drawable.edition2013_1, background(bootcamps, R.id.edition2013));
		assertEquals(R.drawable.bootcamps_2, background(bootcamps, R.id.bootcamps));
		assertEquals(R.drawable.news_1, background(bootcamps, R.id.news));
		assertEquals(R.drawable.interactif_1, background(bootcamps, R.id.interactif));
		int[] tabs = { R.id.bootcamps, R.id.news, R.id.interactif };
		Class<?>[] sections = { Bootcamps.class, News.class, Interactif.class };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			assertEquals(sections[i].getName(), next().getComponent().getClassName());
		}
		// From a section, edition2013 goes back to Main.
		bootcamps.findViewById(R.id.edition2013).performClick();
		assertEquals(Main.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void imageIsDownloadedOnceAndShown() throws Exception {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		String url = "http://portal.example/images/speaker2.png";
		new ImageLoader(RuntimeEnvironment.getApplication()).DisplayImage(url, view);
		// Before any download the view already shows the loading drawable, set synchronously by
		// DisplayImage.
		assertEquals(R.drawable.loading, shadowOf(view.getDrawable()).getCreatedFromResId());
		assertTrue(Feeds.await(() -> view.getDrawable() instanceof BitmapDrawable));
		// 64 is the width of the served image, so the decoded bitmap reached the view.
		assertEquals(64, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
		// With the server stopped, a second loader and a new view still get the bitmap at once:
		// the cache is a static map shared by all ImageLoader instances, and a hit is set without
		// any thread.
		Feeds.stop();
		ImageView again = new ImageView(RuntimeEnvironment.getApplication());
		new ImageLoader(RuntimeEnvironment.getApplication()).DisplayImage(url, again);
		assertTrue(again.getDrawable() instanceof BitmapDrawable);
		Feeds.serve();
	}

	@Test
	public void unicodeReaderSkipsAByteOrderMarkAndReadsInItsEncoding() throws Exception {
		byte[] utf8 = { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 'd', (byte) 0xC3, (byte) 0xA9, 'j', 'a' };
		// The expected text only comes out if the three-byte mark switched the reader from the
		// ISO-8859-1 default to UTF-8 and was itself skipped.
		assertEquals("déja", new BufferedReader(new UnicodeReader(new ByteArrayInputStream(utf8), "ISO-8859-1")).readLine());
		byte[] utf16 = { (byte) 0xFF, (byte) 0xFE, (byte) 0xE9, 0, 't', 0, (byte) 0xE9, 0 };
		// Four bytes are read; the UTF-32LE test fails on the third byte, and the FF FE test picks
		// UTF-16LE with a 2-byte mark, so the two other bytes are pushed back and read as text.
		assertEquals("été", new BufferedReader(new UnicodeReader(new ByteArrayInputStream(utf16), "UTF-8")).readLine());
		byte[] plain = { 'd', (byte) 0xC3, (byte) 0xA9, 'j', 'a' };
		// No mark matches, so all the bytes read are pushed back and the stream is read in the
		// UTF-8 default.
		assertEquals("déja", new BufferedReader(new UnicodeReader(new ByteArrayInputStream(plain), "UTF-8")).readLine());
	}
}
