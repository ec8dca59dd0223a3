/*
 * Shows a map of locations read from the local maps JSON file: each entry of its guichet array
 * becomes a marker whose icon depends on the entry's type string. Setup in onCreate runs only when
 * Google Play services reports SUCCESS, and markers are drawn only when the Maps app is also
 * installed; otherwise a dialog offers its store page. The camera then jumps to the last type 1, 2
 * or 3 marker and zooms in. The menu bar highlights bootcamps, and both back and retourbtn finish
 * this screen and open Bootcamps.
 */
package dz.nedjma.tstart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import dz.nedjma.tstart.utils.LocallyFiles;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mapv2 extends FragmentActivity implements View.OnClickListener {

	/**
	 * Entries of the guichet array; each needs lat and long as numeric strings, plus type, titre
	 * and adresse.
	 */
	JSONArray positionsArray;
	JSONObject jsoncontent;

	ImageButton retourbtn;

	/**
	 * Camera target; each type 1, 2 or 3 entry overwrites it, so the last such entry in array
	 * order wins.
	 */
	LatLng centre;

	GoogleMap mapView;

	/**
	 * Starting value only; the loop overwrites it for each entry that matches one of the four
	 * types.
	 */
	LatLng markerPosition = new LatLng(36.831684, 10.155730);

	// Menu

	ImageButton interactif, news, bootcamps, edition2013;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.maps2);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);

		// Menu
		initializationMenu();
		submenu(R.id.bootcamps);

		int isGooglePlayServicesAvailable = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getBaseContext());
		// Any status other than SUCCESS skips all map setup, leaving the fragment with no markers
		// and no camera moves.
		if (isGooglePlayServicesAvailable == ConnectionResult.SUCCESS) {
			System.out.println("isGooglePlayServicesAvailable = "
					+ isGooglePlayServicesAvailable);

			// Without the Maps app no JSON is read; only the update dialog appears.
			if (!isGoogleMapsInstalled()) {
				notifymaps();
			} else {
				jsoncontent = new LocallyFiles(this).getFileContent("maps");

				positionsArray = jsoncontent.optJSONArray("guichet");

				try {
					// Initializes the Maps API so BitmapDescriptorFactory and CameraUpdateFactory
					// can be used below; a failure is only logged and setup carries on.
					MapsInitializer.initialize(getBaseContext());
				} catch (GooglePlayServicesNotAvailableException e) {
					e.printStackTrace();
				}

				mapView = ((SupportMapFragment) getSupportFragmentManager()
						.findFragmentById(R.id.map)).getMap();

				for (int i = 0; i < positionsArray.length(); i++) {
					JSONObject guichet = positionsArray.optJSONObject(i);
					// optString gives an empty string for a missing key and Double.valueOf throws
					// NumberFormatException on it, so each entry must have both coordinates.
					double lat = Double.valueOf(guichet.optString("lat"))
							.doubleValue();
					double longit = Double.valueOf(
							guichet.optString("long")).doubleValue();

					// Types are tested with contains for 2, 1 and 3 in that order, then with
					// equals for 4. A type of "12" takes this branch and gets marker_last, "4"
					// gets marker_proch, and "5" adds no marker. Only the first three branches
					// move centre.
					if (guichet.optString("type").contains("2")) {
						markerPosition = new LatLng(lat, longit);
						mapView.addMarker(new MarkerOptions()
								.position(markerPosition)
								.title(guichet.optString("titre"))
								.snippet(guichet.optString("adresse"))
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.marker_last)));
						centre = markerPosition;
					}

					else if (guichet.optString("type").contains("1")) {
						markerPosition = new LatLng(lat, longit);
						mapView.addMarker(new MarkerOptions()
								.position(markerPosition)
								.title(guichet.optString("titre"))
								.snippet(guichet.optString("adresse"))
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.marker_next)));
						centre = markerPosition;
					}

					else if (guichet.optString("type").contains("3")) {
						markerPosition = new LatLng(lat, longit);
						mapView.addMarker(new MarkerOptions()
								.position(markerPosition)
								.title(guichet.optString("titre"))
								.snippet(guichet.optString("adresse"))
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.marker_last)));
						centre = markerPosition;
					}

					else if (guichet.optString("type").equals("4")) {
						markerPosition = new LatLng(lat, longit);
						mapView.addMarker(new MarkerOptions()
								.position(markerPosition)
								.title(guichet.optString("titre"))
								.snippet(guichet.optString("adresse"))
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.marker_proch)));
					}

				}

				// Centres on the chosen position at zoom 3, then animates to zoom 5 over 2000 ms
				// with no completion callback.
				mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(centre,
						3.0f));

				mapView.animateCamera(CameraUpdateFactory.zoomTo(5.0f), 2000,
						null);
			}

		}

	}

	/**
	 * After a started screen returns, closes any child started with request code 21, then finishes
	 * this activity through finishFromChild.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finishActivity(21);
		finishFromChild(getParent());
	}

	/**
	 * Detects the Maps app by asking the package manager for its application info;
	 * NameNotFoundException means it is not installed.
	 */
	public boolean isGoogleMapsInstalled() {
		try {
			getPackageManager().getApplicationInfo(
					"com.google.android.apps.maps", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Non only closes the dialog; Oui opens the Maps app's store details page through a market:
	 * URI.
	 */
	public void notifymaps() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Voulez vous mise à jour la version de la maps ?");
		alert.setTitle("Quitter");
		alert.setNegativeButton("Non", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alert.setPositiveButton("Oui", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				Intent i = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.google.android.apps.maps"));

				startActivity(i);

			}
		});
		alert.show();
	}

	/**
	 * Besides the four menu buttons, wires retourbtn; all five share onClick below.
	 */
	private void initializationMenu() {
		retourbtn = (ImageButton) findViewById(R.id.retourbtn);
		retourbtn.setOnClickListener(this);

		edition2013 = (ImageButton) findViewById(R.id.edition2013);
		edition2013.setOnClickListener(this);

		bootcamps = (ImageButton) findViewById(R.id.bootcamps);
		bootcamps.setOnClickListener(this);

		news = (ImageButton) findViewById(R.id.news);
		news.setOnClickListener(this);

		interactif = (ImageButton) findViewById(R.id.interactif);
		interactif.setOnClickListener(this);
	}

	public JSONObject getVoyageByIdVoyage(String id) {
		return null;

	}

	/**
	 * The matching id gets its _2 background and every other id in idlist gets _1, with the index
	 * choosing the drawable.
	 */
	public void submenu(int id) {

		int[] idlist = { R.id.edition2013, R.id.bootcamps, R.id.news,
				R.id.interactif };

		for (int i = 0; i < idlist.length; i++) {
			if (id == idlist[i]) {
				ImageButton submenu = (ImageButton) findViewById(id);
				switch (i) {
				case 0:
					submenu.setBackgroundResource(R.drawable.edition2013_2);
					break;
				case 1:
					submenu.setBackgroundResource(R.drawable.bootcamps_2);
					break;
				case 2:
					submenu.setBackgroundResource(R.drawable.news_2);
					break;
				case 3:
					submenu.setBackgroundResource(R.drawable.interactif_2);
					break;
				}
			} else {
				ImageButton submenu = (ImageButton) findViewById(idlist[i]);
				switch (i) {
				case 0:
					submenu.setBackgroundResource(R.drawable.edition2013_1);
					break;
				case 1:
					submenu.setBackgroundResource(R.drawable.bootcamps_1);
					break;
				case 2:
					submenu.setBackgroundResource(R.drawable.news_1);
					break;
				case 3:
					submenu.setBackgroundResource(R.drawable.interactif_1);
					break;
				}
			}
		}
	}

	/**
	 * Each menu case starts its screen with the request code used across these screens (1 Main, 2
	 * Bootcamps, 3 News, 4 Interactif) and finishes this one.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.retourbtn:
			finish();
			startActivityForResult(new Intent(this, Bootcamps.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 2);
			break;

		case R.id.edition2013:
			startActivityForResult(new Intent(this, Main.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 1);
			finish();
			break;

		case R.id.bootcamps:
			startActivityForResult(new Intent(this, Bootcamps.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 2);
			finish();
			break;

		case R.id.news:
			startActivityForResult(new Intent(this, News.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);
			finish();
			break;

		case R.id.interactif:

			startActivityForResult(new Intent(this, Interactif.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 4);
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Finishes this screen, closes any child started with request code 21, and opens Bootcamps
	 * with request code 2, the same target as retourbtn.
	 */
	@Override
	public void onBackPressed() {
		finish();
		finishActivity(21);
		startActivityForResult(new Intent(this, Bootcamps.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 2);
	}

	/**
	 * Builds a new SupportMapFragment after the same Play services check and initialization as
	 * onCreate, then polls getMap and prints each result before returning the fragment.
	 */
	SupportMapFragment gMapFragment() {
		int isGooglePlayServicesAvailable = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getBaseContext());
		System.out.println("isGooglePlayServicesAvailable = "
				+ isGooglePlayServicesAvailable);
		try {
			MapsInitializer.initialize(getBaseContext());
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		}

		SupportMapFragment mySMFragment = SupportMapFragment.newInstance();

		// Poll for the map a bounded number of times
		GoogleMap gm = mySMFragment.getMap();
		int c = 0;
		// The body runs at most 1002 times: c counts up from 0 and the break fires once c reaches
		// 1001. The fragment is returned whether or not a map appeared.
		while (gm == null) {
			gm = mySMFragment.getMap();
			System.out.println(gm);
			if (c > 1000)
				break;
			c++;
		}
		System.out.println(gm);

		return mySMFragment;
	}
}
