/*
 * Robolectric tests of the news list (News) and the swipeable article pages (Details), each run
 * over a news feed that Feeds stores on disk as the app's download would. The feed server is
 * started once for the class, so thumbnail URLs in the feed can be fetched. The tests check row
 * texts and previews, the "idNews" extra that a tap passes to Details, the pager position kept in
 * Details.savedPosition, page contents after recreation, and a missing or hand-written feed.
 */
package dz.nedjma.tstart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dz.nedjma.tstart.utils.LocallyFiles;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Path of the sample feed under stubs/feeds; Feeds.store reads it from there and saves it
	 * under the name "news".
	 */
	static final String NEWS = "admin/json_fichiers/news_json_an.txt";

	@BeforeClass
	public static void serve() throws Exception {
		Feeds.serve();
	}

	/**
	 * Takes the next activity intent that the app asked to start, or null when none is pending;
	 * each call consumes one, so a test that calls it twice expects two starts.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The row's title, preview, and whether its thumbnail was downloaded and shown. */
	static String row(ListView list, int n) throws Exception {
		// A fresh row with no recycled view. The thumbnail arrives asynchronously, so Feeds.await
		// idles the main looper until the drawable's resource is no longer R.drawable.loading;
		// after 20 s, shown stays false.
		View row = list.getAdapter().getView(n, null, list);
		final ImageView image = (ImageView) row.findViewById(R.id.news_image);
		boolean shown = Feeds.await(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.loading);
		return ((TextView) row.findViewById(R.id.title)).getText() + "|"
				+ ((TextView) row.findViewById(R.id.text)).getText() + "|" + shown;
	}

	@Test
	public void newsListsThePostsAndOpensTheTappedOne() throws Exception {
		Feeds.store("news", NEWS);
		News news = Robolectric.buildActivity(News.class).setup().get();
		ListView list = (ListView) news.findViewById(R.id.newslist);

		// Two posts in the sample feed. Row 0's preview is the first 60 characters ("Les porteurs
		// … dépos" is exactly 60) plus "...", and true means its thumbnail replaced the loading
		// image.
		assertEquals(2, list.getAdapter().getCount());
		// cut at 60 characters of the rendered text, and the thumbnail URL cut at its first '&'
		assertEquals("TStart 2013 : les inscriptions sont ouvertes|"
				+ "Les porteurs de projets ont jusqu'au 30 septembre pour dépos...|true", row(list, 0));

		// Tapping row 1 must start Details with idNews 1 and finish News.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent intent = next();
		assertEquals(Details.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("idNews", -1));
		assertTrue(news.isFinishing());
	}

	@Test
	public void detailsOpensAtTheTappedPostAndSwipes() throws Exception {
		Feeds.store("news", NEWS);
		Details details = Robolectric.buildActivity(Details.class,
				new Intent(RuntimeEnvironment.getApplication(), Details.class).putExtra("idNews", 1)).setup().get();
		ViewPager pager = (ViewPager) details.findViewById(R.id.viewpager);

		// The pager opens at the idNews page, and the static savedPosition mirrors it.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, Details.savedPosition);
		// setup() has run, so the fragment at position 1 already has its view.
		View page = details.mPagerAdapter.getItem(1).getView();
		TextView date = (TextView) page.findViewById(R.id.date);
		assertEquals("01/10/2013", date.getText().toString());
		assertEquals(Color.RED, date.getCurrentTextColor());
		assertTrue(shadowOf((WebView) page.findViewById(R.id.articleContent)).getLastLoadDataWithBaseURL().data
				.startsWith("<p>Deux jours d'ateliers et de mentorat"));

		// Moving the pager updates savedPosition too.
		pager.setCurrentItem(0);
		assertEquals(0, Details.savedPosition);

		// The return button and the back key both lead to News.
		details.findViewById(R.id.retourbtn).performClick();
		assertEquals(News.class.getName(), next().getComponent().getClassName());
		assertTrue(details.isFinishing());
		details.onBackPressed();
		assertEquals(News.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void articlePagesComeBackAfterRecreationAndTakeAShortAttachmentUrl() throws Exception {
		Feeds.store("news", NEWS);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Details.class).putExtra("idNews", 1);
		// recreate() rebuilds the activity, so the page is looked up by the tag that the support
		// FragmentPagerAdapter gives its fragments ("android:switcher:" + pager id + ":" +
		// position); this checks the restored fragment rather than a new adapter item.
		Details details = Robolectric.buildActivity(Details.class, intent).setup().recreate().get();
		Fragment page = details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
		assertEquals("01/10/2013", ((TextView) page.getView().findViewById(R.id.date)).getText().toString());

		// A one-post feed with no title and an empty attachment URL; Details at idNews 0 must
		// still show that post's date.
		new LocallyFiles(details).saveLocallyFile("news",
				"{\"posts\":[{\"date\":\"02/10/2013\",\"content\":\"c\",\"attachments\":{\"url\":\"\"}}]}");
		details = Robolectric.buildActivity(Details.class, intent.putExtra("idNews", 0)).setup().get();
		page = details.mPagerAdapter.getItem(0);
		assertEquals("02/10/2013", ((TextView) page.getView().findViewById(R.id.date)).getText().toString());
	}

	@Test
	public void emptyListShortPreviewAndImageUrls() throws Exception {
		// no stored news file: the list stays empty
		Feeds.stored("news").delete();
		// With no stored file, News sets no adapter at all.
		News news = Robolectric.buildActivity(News.class).setup().get();
		assertNull(((ListView) news.findViewById(R.id.newslist)).getAdapter());

		// 60 characters or less get "..." too; thumbnails load from URLs with and without '&'
		String sixty = "123456789 123456789 123456789 123456789 123456789 123456789 ";
		// The previews come from content2 here.
		new LocallyFiles(news).saveLocallyFile("news", "{\"posts\":["
				+ "{\"title\":\"A\",\"content2\":\"" + sixty + "\",\"attachments\":{\"url\":\"http://portal.example/images/news2.png\"}},"
				+ "{\"title\":\"B\",\"content2\":\"court\",\"attachments\":{\"url\":\"http://portal.example/images/video1.png&w=1\"}}]}");
		news = Robolectric.buildActivity(News.class).setup().get();
		ListView list = (ListView) news.findViewById(R.id.newslist);
		assertEquals("A|" + sixty + "...|true", row(list, 0));
		// "court" has 5 characters and still gets "...".
		assertEquals("B|court...|true", row(list, 1));
	}
}
