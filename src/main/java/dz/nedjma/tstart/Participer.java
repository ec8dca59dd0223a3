/*
 * Presents a participation page in a WebView with JavaScript on and cache-first loading, plus a
 * button that opens a separate sign-up page in an external viewer. The return button, edition2013
 * and back all lead to Main, and the other menu buttons open their sections. Each move to another
 * screen of the app finishes this one, while the external page leaves it open.
 */
package dz.nedjma.tstart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

public class Participer extends Activity implements View.OnClickListener {

	WebView webView;
	ImageButton retourBtn, deposerBtn;
	// Menu
	ImageButton interactif, news, bootcamps, edition2013;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.participer);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);

		webView = (WebView) findViewById(R.id.participer_webview);
		WebSettings webSettings = webView.getSettings();
		// Scripts may run and open windows without a user gesture.
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		// Uses cached resources whenever present, even expired ones, and goes to the network only
		// on a cache miss.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setPluginsEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// The page is loaded once here; nothing in this class reloads it.
		webView.loadUrl("http://contest-site.example/admin/android_html/participer.php");

		retourBtn = (ImageButton) findViewById(R.id.retourbtn);
		retourBtn.setOnClickListener(this);

		// deposerBtn is handled separately in onClick, leaving this screen open behind the
		// external page.
		deposerBtn = (ImageButton) findViewById(R.id.deposerbtn);
		deposerBtn.setOnClickListener(this);
		initializationMenu();

	}

	private void initializationMenu() {
		edition2013 = (ImageButton) findViewById(R.id.edition2013);
		edition2013.setOnClickListener(this);

		bootcamps = (ImageButton) findViewById(R.id.bootcamps);
		bootcamps.setOnClickListener(this);

		news = (ImageButton) findViewById(R.id.news);
		news.setOnClickListener(this);

		interactif = (ImageButton) findViewById(R.id.interactif);
		interactif.setOnClickListener(this);
	}

	/**
	 * After a started screen returns, closes any child started with request code 13 and finishes
	 * this activity through finishFromChild.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finishActivity(13);
		finishFromChild(getParent());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Highlights the given menu id with its _2 background and resets the others to _1. For
	 * R.id.interactif, i = 3 matches and gets interactif_2 while the other three get their _1
	 * images.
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
	 * retourbtn and edition2013 behave alike: both start Main with request code 1 and finish this
	 * screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.retourbtn:
			startActivityForResult(new Intent(this, Main.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 1);
			finish();
			break;

		case R.id.deposerbtn:
			String url = "http://www.contest-site.example/participer";

			// Started with plain startActivity and no finish, so this screen stays beneath the
			// external viewer.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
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

		// News, Bootcamps and Interactif use request codes 3, 2 and 4, matching the other screens'
		// menus.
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
	 * Finishes this screen and closes any child started with request code 13, then opens Main with
	 * plain startActivity, so no result comes back here.
	 */
	@Override
	public void onBackPressed() {
		finish();
		finishActivity(13);
		startActivity(new Intent(this, Main.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

}
