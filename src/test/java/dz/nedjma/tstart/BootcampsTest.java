/*
 * Robolectric tests for the Bootcamps section: its buttons, the map of guichets, the speakers list
 * and page, the programme list with its pull-to-refresh header, and the concert page. Each test
 * starts with the speakers, programme and map feeds saved locally under the names the screens
 * read, and with the server answering. DetailConf and DetailCalendrier take the item to show
 * through static fields, so tests set id and openedfrom before building them, and read them after
 * a tap to see what the tap chose. Helpers build fresh rows, tap list items and replay a finger
 * drag on the pull-to-refresh list.
 */
package dz.nedjma.tstart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import dz.nedjma.tstart.adapter.CustomizedListView;
import dz.nedjma.tstart.utils.LocallyFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
// texts measure as on the device, so the pull header's threshold is as the device has it
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BootcampsTest {

	@Before
	public void feeds() throws Exception {
		Feeds.serve();
		Feeds.store("conf", "admin/json_fichiers/conferencier_json_an.txt");
		Feeds.store("calendrier", "admin/json_fichiers/bootcamp_json_an.txt");
		Feeds.store("maps", "admin/json_fichiers/maps_json.txt");
	}

	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Consumes one started intent, so consecutive calls check consecutive starts.
	 */
	static void assertStarted(Class<?> type) {
		assertEquals(type.getName(), next().getComponent().getClassName());
	}

	/**
	 * Registers the package with Robolectric's package manager, so the app finds it installed.
	 */
	static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * No view is passed for reuse, so the adapter inflates and fills a new row each time.
	 */
	static String row(ListView list, int position, int id) {
		return text(list.getAdapter().getView(position, null, list), id);
	}

	static void click(ListView list, int position) {
		// The row view, its position and an id equal to the position are passed, as a tap on a
		// visible row would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** What the map stand-in shows: markers and camera as text. */
	static String map(Mapv2 activity) {
		View view = activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
		// Goes down through first children until the text view that renders the map's state.
		while (!(view instanceof TextView))
			view = ((ViewGroup) view).getChildAt(0);
		return ((TextView) view).getText().toString();
	}

	/** A finger down at the top of the list, moved px pixels down step pixels at a time, then up. */
	static void pull(View list, int px, int step) {
		long t = SystemClock.uptimeMillis();
		MotionEvent move = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10, 0);
		for (int y = 10 + step; y <= 10 + px; y += step)
			move.addBatch(t + y, 10, y, 1, 1, 0);
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(move);
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + px + 11, MotionEvent.ACTION_UP, 10, 10 + px, 0));
	}

	@Test
	public void bootcampsOpensMapSpeakersProgrammeAndBackGoesToMain() {
		Bootcamps bootcamps = Robolectric.buildActivity(Bootcamps.class).setup().get();
		bootcamps.findViewById(R.id.lieubtn).performClick();
		assertStarted(Mapv2.class);
		bootcamps.findViewById(R.id.conferenciersbtn).performClick();
		assertStarted(Conferenciers.class);
		bootcamps.findViewById(R.id.calendrierbtn).performClick();
		assertStarted(Calendrier.class);
		bootcamps.onBackPressed();
		// Back from Bootcamps starts Main and finishes the section.
		assertStarted(Main.class);
		assertTrue(bootcamps.isFinishing());
	}

	@Test
	public void mapShowsAMarkerPerGuichetAndTheCameraOnTheLastOne() {
		// Both packages are installed, so the map is shown with its markers.
		install("com.google.android.gms");
		install("com.google.android.apps.maps");
		Mapv2 mapv2 = Robolectric.buildActivity(Mapv2.class).setup().get();
		// Alger, Oran and Constantine get the next or last icon, the Prochaine étape one the proch
		// icon, and the camera sits on Constantine, the third marker, not on the fourth.
		assertEquals("Marker: Bootcamp Alger\nSnippet: 12 rue des Startups, Alger\n"
				+ "Position: 36.7538, 3.0588\nIcon: marker_next\n\n"
				+ "Marker: Bootcamp Oran\nSnippet: 5 boulevard du Front de Mer, Oran\n"
				+ "Position: 35.6971, -0.6308\nIcon: marker_last\n\n"
				+ "Marker: Bootcamp Constantine\nSnippet: 8 avenue des Ponts, Constantine\n"
				+ "Position: 36.365, 6.6147\nIcon: marker_last\n\n"
				+ "Marker: Prochaine étape : Annaba\nSnippet: 3 quai du Port, Annaba\n"
				+ "Position: 36.9, 7.7667\nIcon: marker_proch\n\n"
				+ "Camera: 36.365, 6.6147\nZoom: 5.0", map(mapv2));
	}

	@Test
	public void mapWithoutMapsAppOffersTheMarketAndWithoutPlayServicesShowsNoMap() {
		Mapv2 bare = Robolectric.buildActivity(Mapv2.class).setup().get();
		// With neither package installed the map stays empty and no dialog is shown.
		assertEquals("Camera: none\nZoom: 0.0", map(bare));
		assertNull(ShadowDialog.getLatestDialog());

		install("com.google.android.gms");
		Mapv2 mapv2 = Robolectric.buildActivity(Mapv2.class).setup().get();
		// With only the services package installed, the map is still empty and a dialog offers the
		// maps app.
		assertEquals("Camera: none\nZoom: 0.0", map(mapv2));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Voulez vous mise à jour la version de la maps ?",
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the click's posted work run before the market intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = next();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.google.android.apps.maps", market.getDataString());
	}

	@Test
	public void speakersListNamesAndATapOpensThatSpeaker() {
		Conferenciers conferenciers = Robolectric.buildActivity(Conferenciers.class).setup().get();
		ListView list = conferenciers.findViewById(R.id.newslist);
		assertEquals(3, list.getCount());
		assertEquals("Nadia Mekki", row(list, 0, R.id.nom));
		assertEquals("Lina Haddad", row(list, 2, R.id.nom));
		// Preset to 1 so that reading 0 afterwards proves the list tap set it.
		DetailConf.openedfrom = 1;
		click(list, 1);
		assertStarted(DetailConf.class);
		// The tapped row's position becomes the speaker id: row 1 gives id 1.
		assertEquals(1, DetailConf.id);
		assertEquals(0, DetailConf.openedfrom);
	}

	@Test
	public void speakerPageShowsNameAndDescription() {
		DetailConf.id = 2;
		DetailConf.openedfrom = 0;
		DetailConf detail = Robolectric.buildActivity(DetailConf.class).setup().get();
		assertEquals("Lina Haddad", text(detail.getWindow().getDecorView(), R.id.nom));
		// The description is loaded as HTML data with a base URL, not from a web address.
		assertEquals("<p><b>Designer produit</b> chez Sahara Labs.</p><p>Elle présente le prototypage rapide en 48 heures.</p>",
				shadowOf(detail.webView).getLastLoadDataWithBaseURL().data);
		assertEquals("x-data://base", shadowOf(detail.webView).getLastLoadDataWithBaseURL().baseUrl);
	}

	@Test
	public void speakerPageGoesBackWhereItWasOpenedFrom() {
		DetailConf.id = 0;
		// openedfrom 0 means the page was opened from the speakers list.
		DetailConf.openedfrom = 0;
		Activity fromList = Robolectric.buildActivity(DetailConf.class).setup().get();
		fromList.findViewById(R.id.retourbtn).performClick();
		assertStarted(Conferenciers.class);
		fromList.onBackPressed();
		assertStarted(Conferenciers.class);

		// openedfrom 1 means it was opened from a concert page, so both retour and back lead to
		// DetailCalendrier.
		DetailConf.openedfrom = 1;
		DetailCalendrier.id = 0;
		Activity fromConcert = Robolectric.buildActivity(DetailConf.class).setup().get();
		fromConcert.findViewById(R.id.retourbtn).performClick();
		assertStarted(DetailCalendrier.class);
		fromConcert.onBackPressed();
		assertStarted(DetailCalendrier.class);
		assertTrue(fromConcert.isFinishing());
	}

	@Test
	public void programmeListsConcertsAndATapOnTheFirstOpensTheFirst() {
		Calendrier calendrier = Robolectric.buildActivity(Calendrier.class).setup().get();
		ListView list = calendrier.findViewById(R.id.calendrierlist);
		// row 0 is the pull header
		assertEquals(4, list.getCount());
		assertEquals("12/10/2013", row(list, 1, R.id.date));
		assertEquals("Constantine - Pôle Numérique des Ponts", row(list, 3, R.id.lieu));
		click(list, 1);
		assertStarted(DetailCalendrier.class);
		// The id is the row's position minus one for the header: row 1 gives 0, row 3 gives 2.
		assertEquals(0, DetailCalendrier.id);
		click(list, 3);
		assertEquals(2, DetailCalendrier.id);
	}

	@Test
	public void noStoredConfOrCalendrierLeavesTheListsEmpty() {
		assertTrue(Feeds.stored("conf").delete());
		assertTrue(Feeds.stored("calendrier").delete());
		Conferenciers conferenciers = Robolectric.buildActivity(Conferenciers.class).setup().get();
		// With no stored feeds both lists count 0, the programme list not even counting its
		// header.
		assertEquals(0, ((ListView) conferenciers.findViewById(R.id.newslist)).getCount());
		Calendrier calendrier = Robolectric.buildActivity(Calendrier.class).setup().get();
		assertEquals(0, ((ListView) calendrier.findViewById(R.id.calendrierlist)).getCount());
	}

	@Test
	public void pullPastTheThresholdShowsTheFetchedConcerts() throws Exception {
		Calendrier calendrier = Robolectric.buildActivity(Calendrier.class).setup().get();
		CustomizedListView list = calendrier.findViewById(R.id.calendrierlist);
		// a fast pull, whose samples jump past the threshold
		pull(list, 400, 200);
		// The count goes from 4 to 3 once the fetched concerts replace the stored ones; rows 1 and
		// 2 then show fetched data.
		assertTrue(Feeds.await(() -> list.getCount() == 3));
		// the header folds back on release
		assertEquals(0, ((View) list.findViewById(R.id.message).getParent().getParent()).getPaddingTop());
		assertEquals("02/11/2013", row(list, 1, R.id.date));
		assertEquals("Tlemcen - Maison des Entrepreneurs", row(list, 2, R.id.lieu));
	}

	@Test
	public void shortPullFetchesNothingAndAPullOnADownServerShowsItsToast() throws Exception {
		Calendrier calendrier = Robolectric.buildActivity(Calendrier.class).setup().get();
		CustomizedListView list = calendrier.findViewById(R.id.calendrierlist);
		// A 20-pixel pull stays below the threshold.
		pull(list, 20, 1);
		// Gives a fetch, if one had started, time to finish and post back before checking that
		// nothing changed.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		// No fetched array and the stored first concert still in row 1: nothing was fetched.
		assertNull(list.twitterArray);
		assertEquals("12/10/2013", row(list, 1, R.id.date));

		Feeds.stop();
		try {
			// A 400-pixel pull one pixel at a time crosses the threshold, with the server stopped.
			pull(list, 400, 1);
			assertTrue(Feeds.await(() -> "No connection to server".equals(ShadowToast.getTextOfLatestToast())));
			assertNull(list.twitterArray);
			// The failed fetch shows its toast and leaves the header and three stored concerts in
			// place.
			assertEquals(4, list.getCount());
		} finally {
			Feeds.serve();
		}
	}

	@Test
	public void concertPageShowsItsArtistsAndATapOpensThatSpeaker() {
		// id 1 selects the second concert of the stored programme.
		DetailCalendrier.id = 1;
		DetailCalendrier detail = Robolectric.buildActivity(DetailCalendrier.class).setup().get();
		View screen = detail.getWindow().getDecorView();
		assertEquals("19/10/2013", text(screen, R.id.date));
		assertEquals("Oran - Espace Startup Marina", text(screen, R.id.lieu));
		assertEquals("Bootcamp financement : du business plan à la levée de fonds.", text(screen, R.id.desc));
		ListView artists = detail.findViewById(R.id.listcalendr);
		assertEquals("Karim Ouali", row(artists, 0, R.id.nom));
		assertEquals("Nadia Mekki", row(artists, 1, R.id.nom));
		// Preset to 0 so that reading 1 afterwards proves the concert page set it.
		DetailConf.openedfrom = 0;
		click(artists, 1);
		assertStarted(DetailConf.class);
		// Nadia Mekki is at index 0 of the stored speakers, so her row on the concert page opens
		// speaker 0.
		assertEquals(0, DetailConf.id);
		assertEquals(1, DetailConf.openedfrom);
	}

	@Test
	public void artistIdWithNoMatchGivesOneAndAMatchIsOnTheWholeId() throws Exception {
		// Speakers with ids 112, 5 and 12, in that order.
		new LocallyFiles(RuntimeEnvironment.getApplication()).saveLocallyFile("conf",
				"{\"artiste\":[{\"id\":\"112\"},{\"id\":\"5\"},{\"id\":\"12\"}]}");
		new LocallyFiles(RuntimeEnvironment.getApplication()).saveLocallyFile("calendrier",
				"{\"concert\":[{\"date\":\"d\",\"lieu\":\"l\",\"artiste\":[{\"id_artiste\":\"999\"},{\"id_artiste\":\"12\"}]}]}");
		DetailCalendrier.id = 0;
		DetailCalendrier detail = Robolectric.buildActivity(DetailCalendrier.class).setup().get();
		ListView artists = detail.findViewById(R.id.listcalendr);
		click(artists, 0);
		// Artist 999 matches no speaker and gives DetailConf.id 1.
		assertEquals(1, DetailConf.id);
		click(artists, 1);
		// Artist 12 gives 2, the index of the speaker whose id is exactly 12, not 0, whose id 112
		// only contains 12.
		assertEquals(2, DetailConf.id);
	}
}
