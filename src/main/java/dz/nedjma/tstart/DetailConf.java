/*
 * Shows one person from the "artiste" array of the locally stored "conf" file: a photo loaded
 * through ImageLoader, the name, and an HTML description rendered in a WebView. The entry is
 * chosen by the static id, and the static openedfrom decides where both the back button and the
 * back key go. A value of 0 returns to Conferenciers and a value of 1 returns to DetailCalendrier.
 * Both statics are set by the screen that launches this one. The same four-button navigation menu
 * used elsewhere is built at the end of onCreate.
 */
package dz.nedjma.tstart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import dz.nedjma.tstart.adapter.ListAdapterConferenciers;
import dz.nedjma.tstart.utils.ImageLoader;
import dz.nedjma.tstart.utils.LocallyFiles;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class DetailConf extends Activity implements View.OnClickListener {
	/**
	 * Position within the "conf" file's "artiste" array, not the person's "id" field;
	 * DetailCalendrier converts from one to the other before launching.
	 */
	public static int id;
	ImageButton edition2013;
	ImageButton bootcamps;
	ImageButton news;
	ImageButton interactif;
	ImageButton creditbtn;
	ImageView img;
	TextView name;
	JSONArray jsonContent;
	ListAdapterConferenciers adapter;
	ImageLoader imageLoader;
	/**
	 * Being static, it keeps the last value assigned across launches, so each caller sets it
	 * before opening this screen.
	 */
	public static int openedfrom = 0; //0: came from Conferenciers , 1 came from calendrier
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_conf);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);
		
		ImageButton retourBtn = (ImageButton) findViewById(R.id.retourbtn);
		retourBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 23 goes with Conferenciers and 221 with DetailCalendrier. 221 is
				// the code that DetailCalendrier's onActivityResult and back handler pass to
				// finishActivity.
				if(openedfrom == 0){
					startActivityForResult(new Intent(DetailConf.this ,Conferenciers.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 23);
					finish();
				}
				else{
					startActivityForResult(new Intent (DetailConf.this , DetailCalendrier.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 221);
					finish();
				}
			}
		});
		
		
		jsonContent = new LocallyFiles(this).getFileContent("conf").optJSONArray("artiste");
		// optJSONObject returns null for an index outside the array, so id must point at an
		// existing entry before this line runs.
		JSONObject jsonObject = jsonContent.optJSONObject(DetailConf.id);
		
		imageLoader = new ImageLoader(this);
		
		img = (ImageView)findViewById(R.id.img);
		
		// The photo is fetched from the "photo" value and placed into img by ImageLoader; the text
		// fields below are filled without waiting for it.
		imageLoader.DisplayImage(jsonObject.optString("photo"), img);
		
		name = (TextView)findViewById(R.id.nom);
		name.setText(jsonObject.optString("nom"));
		
		webView = (WebView) findViewById(R.id.webView1);
		
		WebSettings webViewSettings = webView.getSettings();
		// JavaScript, automatic window opening, automatic image loading and plugins are enabled so
		// the HTML description can run scripts and embedded content. Cached copies are used before
		// the network, and the built-in zoom controls are turned off.
		webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webViewSettings.setJavaScriptEnabled(true);
		webViewSettings.setLoadsImagesAutomatically(true);
		webViewSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webViewSettings.setPluginsEnabled(true);
		webViewSettings.setBuiltInZoomControls(false);
		
		
		webViewSettings.setPluginState(WebSettings.PluginState.ON);
		
		String htmlData = jsonContent.optJSONObject(DetailConf.id).optString("descriptif");
		// Turns each escaped slash into a plain slash, so that a value such as img src="a\/b.png"
		// becomes img src="a/b.png" before it is rendered.
		htmlData = htmlData.replace("\\/", "/");
		// The description is given as a string with a custom base URL, which serves as the base
		// for relative references. The MIME type is text/html, the encoding UTF-8, and no history
		// URL is set.
		webView.loadDataWithBaseURL("x-data://base", htmlData, "text/html", "UTF-8", null);
		
		initializationMenu();
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // Closes any activity started with request code 231, the code DetailCalendrier uses to open
       // this screen, and then finishes this one through finishFromChild's default call to
       // finish().
       finishActivity(231);
       finishFromChild(getParent());
    }
	
	//<-------- Navigation menu ----------->
	private void initializationMenu() {
		
		edition2013 = (ImageButton)findViewById(R.id.edition2013);
		edition2013.setOnClickListener(this);
		bootcamps = (ImageButton)findViewById(R.id.bootcamps);
		bootcamps.setOnClickListener(this);
		news = (ImageButton)findViewById(R.id.news);
		news.setOnClickListener(this);
		interactif = (ImageButton)findViewById(R.id.interactif);
		interactif.setOnClickListener(this);
		// This screen also marks the bootcamps button as the active section.
		submenu(R.id.bootcamps);
	}

	/**
	 * Sets the "_2" background on the button whose id matches and the "_1" background on the other
	 * three; the index in menuIds picks the drawable pair.
	 */
	public void submenu(int id) {
		
		int[] menuIds = {R.id.edition2013,R.id.bootcamps,R.id.news,R.id.interactif};
		ImageButton button;
		for(int i = 0; i< menuIds.length;i++){
			if(id == menuIds[i]) {
				button = (ImageButton) findViewById(id);
				switch (i) {
				case 0:
					button.setBackgroundResource(R.drawable.edition2013_2);
					break;
				case 1:
					button.setBackgroundResource(R.drawable.bootcamps_2);
					break;
				case 2:
					button.setBackgroundResource(R.drawable.news_2);
					break;
				case 3:
					button.setBackgroundResource(R.drawable.interactif_2);
					break;
				default:
					break;
				}	
			}else{
				button = (ImageButton) findViewById(menuIds[i]);
				
				switch (i) {
				case 0:
					button.setBackgroundResource(R.drawable.edition2013_1);
					break;
				case 1:
					button.setBackgroundResource(R.drawable.bootcamps_1);
					break;
				case 2:
					button.setBackgroundResource(R.drawable.news_1);
					break;
				case 3:
					button.setBackgroundResource(R.drawable.interactif_1);
					break;
				default:
					break;
				}	
			}
		}
	}

	@Override
	public void onClick(View v) {
		
		// Each section button opens its target with CLEAR_TOP and request codes 1 to 4, then
		// closes this screen.
		switch (v.getId()) {
						
		case R.id.edition2013:
			startActivityForResult(new Intent(this ,Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 1);
			finish();
			break;

		case R.id.bootcamps:
			startActivityForResult(new Intent(this ,Bootcamps.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 2);
			finish();
			break;

		case R.id.news:
			startActivityForResult(new Intent(this ,News.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);
			finish();
			break;
			
		case R.id.interactif:
			startActivityForResult(new Intent(this ,Interactif.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 4);
			finish();
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		
		// Same routing as the top back button, with a final finishActivity(231) on each branch.
		if(openedfrom == 0){
			startActivityForResult(new Intent(this ,Conferenciers.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 23);
			finish();
			finishActivity(231);
		}
		else{
					startActivityForResult(new Intent (DetailConf.this , DetailCalendrier.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 221);
					finish();
					finishActivity(231);
				}
		
	}
}
