/*
 * Displays a remote presentation page in a portrait WebView, with a back button and a four-button
 * submenu below it. onCreate configures the WebView, starts loading the page, and routes clicks
 * from the back button and the submenu buttons to this activity's onClick. onClick opens the
 * matching screen with CLEAR_TOP and closes this one. The back button and the system back key both
 * lead to Main. submenu(id) highlights one submenu button and resets the other three.
 */
package dz.nedjma.tstart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

/**
 * The suppression covers deprecated WebSettings calls below, such as setPluginsEnabled.
 */
@SuppressWarnings("deprecation")
public class Presentation extends Activity implements OnClickListener {

    /**
     * Bound in initializationMenu; like retourBtn, each sends its clicks to onClick, which tells
     * them apart by view id.
     */
    ImageButton edition2013;
    ImageButton bootcamps;
    ImageButton news;
    ImageButton interactif;
    ImageButton retourBtn;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.presentation);
	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	// Plays the fade animations for the transition into this screen.
	overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);
	webView = (WebView) findViewById(R.id.presentation_webview);
	WebSettings webViewSettings = webView.getSettings();
	// javascript
	webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
	webViewSettings.setJavaScriptEnabled(true);
	// load images
	webViewSettings.setLoadsImagesAutomatically(true);
	// cache
	webViewSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	// plugins
	webViewSettings.setPluginsEnabled(true);
	webViewSettings.setBuiltInZoomControls(false);
	webViewSettings.setPluginState(WebSettings.PluginState.ON);
	// The settings above are applied before this call so that they take effect for this load.
	webView.loadUrl("http://portal.example/admin/android_html/presentation.php");
	// set retour button
	retourBtn = (ImageButton) findViewById(R.id.retourbtn);
	retourBtn.setOnClickListener(this);
	initializationMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Whenever a child started for a result returns, this sets result code 11 and finishes the
	// activity started with request code 11.
	super.onActivityResult(requestCode, resultCode, data);
	super.setResult(11);
	finishActivity(11);
	finishFromChild(getParent());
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.main, menu);
	return true;
    }

    /**
     * Walks the four ids in fixed order: the entry equal to id gets its "_2" background, and every
     * other entry gets its "_1" background. Example: submenu(R.id.news) matches i = 2, so news
     * gets news_2, while edition2013, bootcamps and interactif get their "_1" images. An id
     * outside the array resets all four buttons.
     */
    public void submenu(int id) {
	int[] buttons = new int[] { R.id.edition2013, R.id.bootcamps, R.id.news, R.id.interactif };
	for (int i = 0; i < buttons.length; i++) {
	    if (id == buttons[i]) {
		ImageButton b = (ImageButton) findViewById(id);
		switch (i) {
		case 0:
		    b.setBackgroundResource(R.drawable.edition2013_2);
		    break;
		case 1:
		    b.setBackgroundResource(R.drawable.bootcamps_2);
		    break;
		case 2:
		    b.setBackgroundResource(R.drawable.news_2);
		    break;
		case 3:
		    b.setBackgroundResource(R.drawable.interactif_2);
		    break;
		}
	    } else {
		ImageButton b = (ImageButton) findViewById(buttons[i]);
		switch (i) {
		case 0:
		    b.setBackgroundResource(R.drawable.edition2013_1);
		    break;
		case 1:
		    b.setBackgroundResource(R.drawable.bootcamps_1);
		    break;
		case 2:
		    b.setBackgroundResource(R.drawable.news_1);
		    break;
		case 3:
		    b.setBackgroundResource(R.drawable.interactif_1);
		    break;
		}
	    }
	}
    }

    @Override
    public void onClick(View v) {
	// Request codes 1 to 4 follow the submenu order. CLEAR_TOP brings an existing instance of the
	// target to the top and removes the activities above it.
	switch (v.getId()) {
	case R.id.retourbtn:
	    finish();
	    startActivityForResult(new Intent(Presentation.this, Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 1);
	    break;
	// submenu
	case R.id.edition2013:
	    startActivityForResult(new Intent(Presentation.this, Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 1);
	    finish();
	    break;
	case R.id.bootcamps:
	    startActivityForResult(new Intent(Presentation.this, Bootcamps.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 2);
	    finish();
	    break;

	case R.id.news:
	    startActivityForResult(new Intent(Presentation.this, News.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);
	    finish();
	    break;
	case R.id.interactif:
	    startActivityForResult(new Intent(Presentation.this, Interactif.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 4);
	    finish();
	    break;
	}

    }

    @Override
    public void onBackPressed() {
	// Overrides the default back behaviour so that, like the back button, it returns to Main.
	finish();
	finishActivity(11);
	startActivity(new Intent(Presentation.this, Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
