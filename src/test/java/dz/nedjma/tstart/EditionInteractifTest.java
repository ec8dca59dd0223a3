/*
 * Robolectric tests for the edition pages (presentation, credit, participer), the interactif
 * section with its videos and tweets lists, the page viewer and where each screen's retour button
 * or back leads. open() taps a button, checks the intent it starts and builds the target activity
 * from that intent, so the extras and static fields the app sets come through. Pages are checked
 * by the last URL their WebView loaded, outside links by the ACTION_VIEW intent and its data.
 */
package dz.nedjma.tstart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dz.nedjma.tstart.utils.Webview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditionInteractifTest {

	@Before
	public void serve() throws Exception {
		Feeds.serve();
	}

	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Taps the button on the activity and starts the screen that it opens, as the app does. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Activity from, int button, Class<T> type) {
		from.findViewById(button).performClick();
		Intent intent = next();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The activity is built from the intent the app started, not from a bare one.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Main main() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	static String page(Activity activity, int webView) {
		// The last URL the WebView was asked to load.
		return shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
	}

	static View row(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.newslist);
		// A fresh row built by the adapter with no view passed for reuse.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void assertBrowser(String url, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void presentationShowsItsPage() {
		Presentation presentation = open(main(), R.id.presentationbtn, Presentation.class);
		assertEquals("http://portal.example/admin/android_html/presentation.php",
				page(presentation, R.id.presentation_webview));
	}

	@Test
	public void creditShowsItsPageAndContactOpensAMailChooser() {
		Credit credit = open(main(), R.id.creditbtn, Credit.class);
		assertEquals("https://event.example/admin/android_html/credit.php", page(credit, R.id.credit_webview));
		credit.findViewById(R.id.contactbtn).performClick();
		// The contact button starts a chooser wrapping a mail intent.
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "contact@event.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// Starting the chooser leaves the credit page open.
		assertFalse(credit.isFinishing());
	}

	@Test
	public void participerShowsItsPageAndDeposerOpensTheContestSite() {
		Participer participer = open(main(), R.id.participerbtn, Participer.class);
		assertEquals("http://contest-site.example/admin/android_html/participer.php",
				page(participer, R.id.participer_webview));
		participer.findViewById(R.id.deposerbtn).performClick();
		assertBrowser("http://www.contest-site.example/participer", next());
		assertFalse(participer.isFinishing());
	}

	@Test
	public void interactifOpensVideosFacebookAndTweets() {
		Interactif interactif = open(main(), R.id.interactif, Interactif.class);
		interactif.findViewById(R.id.facebookbtn).performClick();
		assertBrowser("https://www.facebook.com/ExamplePage?sk=app_APP_ID&ref=ts", next());
		// The outside link leaves interactif open.
		assertFalse(interactif.isFinishing());
		open(interactif, R.id.videosbtn, Videos.class);
		// Opening the videos list, unlike the outside link, finishes interactif.
		assertTrue(interactif.isFinishing());
		// A fresh interactif because the first one finished on the videos tap.
		open(Robolectric.buildActivity(Interactif.class).setup().get(), R.id.tweetsbtn, Twitter.class);
	}

	@Test
	public void videosListTheStoredVideosWithTitleAndImage() throws Exception {
		Feeds.store("videos", "admin/android_html/video-json.php");
		Videos videos = open(Robolectric.buildActivity(Interactif.class).setup().get(), R.id.videosbtn, Videos.class);
		ListView list = (ListView) videos.findViewById(R.id.newslist);
		// Two videos in the stored feed.
		assertEquals(2, list.getAdapter().getCount());
		View first = row(videos, 0);
		final View second = row(videos, 1);
		assertEquals("TStart 2013 : la finale des pitchs", text(first, R.id.title));
		assertEquals("Bootcamp d'Oran : paroles de mentors", text(second, R.id.title));
		// The second row's image arrives after a download off the main thread, hence the wait.
		assertTrue(Feeds.await(() -> ((ImageView) second.findViewById(R.id.news_image))
				.getDrawable() instanceof BitmapDrawable));
	}

	@Test
	public void aVideoTapShowsItsLinkInTheWebview() throws Exception {
		Feeds.store("videos", "admin/android_html/video-json.php");
		Videos videos = Robolectric.buildActivity(Videos.class).setup().get();
		ListView list = (ListView) videos.findViewById(R.id.newslist);
		// The second video, row 1, is tapped.
		list.performItemClick(row(videos, 1), 1, 1);
		Intent intent = next();
		assertEquals(Webview.class.getName(), intent.getComponent().getClassName());
		Webview webview = Robolectric.buildActivity(Webview.class, intent).setup().get();
		WebView web = (WebView) webview.findViewById(R.id.webview);
		// The page loaded is the tapped video's link, id 2, passed through Webview's static url.
		assertEquals("http://portal.example/admin/android_html/video.php?id=2", shadowOf(web).getLastLoadedUrl());
		View bar = webview.findViewById(R.id.progressBar1);
		// The bar shows while the page loads.
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl()); // the host's page load
		// Once the page has finished the bar is gone.
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void tweetsListTheStoredTweetsAndTheButtonOpensTheAccount() throws Exception {
		Feeds.store("twitter", "app/twitterapi/index");
		Twitter twitter = open(Robolectric.buildActivity(Interactif.class).setup().get(), R.id.tweetsbtn,
				Twitter.class);
		assertEquals(3, ((ListView) twitter.findViewById(R.id.newslist)).getAdapter().getCount());
		// Rows show each tweet's text in the nom view.
		assertEquals("C'est parti pour le bootcamp d'Alger ! #TStart", text(row(twitter, 0), R.id.nom));
		assertEquals("Les inscriptions au concours TStart 2013 sont ouvertes !", text(row(twitter, 2), R.id.nom));
		twitter.findViewById(R.id.openttwitterbtn).performClick();
		// The account button opens the account in the browser and keeps the tweets screen open.
		assertBrowser("http://twitter.com/ExampleEvent", next());
		assertFalse(twitter.isFinishing());
	}

	@Test
	public void withoutStoredVideosOrTweetsTheListsStayEmpty() {
		Videos videos = Robolectric.buildActivity(Videos.class).setup().get();
		// With nothing stored, no adapter is set, and the screen still opens without finishing.
		assertNull(((ListView) videos.findViewById(R.id.newslist)).getAdapter());
		assertFalse(videos.isFinishing());
		Twitter twitter = Robolectric.buildActivity(Twitter.class).setup().get();
		assertNull(((ListView) twitter.findViewById(R.id.newslist)).getAdapter());
		assertFalse(twitter.isFinishing());
	}

	/** Taps retour (or back when button is 0) and checks the screen finishes and opens target. */
	static void leaves(Class<? extends Activity> type, int button, Class<?> target) {
		Activity activity = Robolectric.buildActivity(type).setup().get();
		// Button 0 stands for the back key instead of a button.
		if (button == 0)
			activity.onBackPressed();
		else
			activity.findViewById(button).performClick();
		assertTrue(type.getSimpleName(), activity.isFinishing());
		Intent intent = next();
		assertEquals(type.getSimpleName(), target.getName(), intent.getComponent().getClassName());
		// The intent also carries FLAG_ACTIVITY_CLEAR_TOP.
		assertTrue(type.getSimpleName(), (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void retourAndBackGoWhereTheCodeSays() {
		// Presentation, credit and participer all return to Main, from retour and from back alike.
		for (Class<? extends Activity> page : new Class[] { Presentation.class, Credit.class, Participer.class }) {
			leaves(page, R.id.retourbtn, Main.class);
			leaves(page, 0, Main.class);
		}
		// Back from interactif goes to Main.
		leaves(Interactif.class, 0, Main.class);
		for (Class<? extends Activity> list : new Class[] { Videos.class, Twitter.class }) {
			// The two lists go back to interactif, not to Main.
			leaves(list, R.id.retourbtn, Interactif.class);
			leaves(list, 0, Interactif.class);
		}
		// The static url must be set before the build, because onCreate loads it.
		Webview.url = "http://portal.example/admin/android_html/video.php?id=1";
		Webview webview = Robolectric.buildActivity(Webview.class).setup().get();
		webview.onBackPressed();
		assertTrue(webview.isFinishing());
		// Back on the page viewer finishes it without starting any screen.
		assertNull(next());
	}
}
