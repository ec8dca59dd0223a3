/*
 * Shows a credits page loaded from a remote address into a WebView. A return button, a contact
 * button and the four-tab menu are all handled by one onClick. The contact button builds an
 * email-sending intent and lets the user pick a client. The return button, the back key and the
 * edition2013 tab go to Main, and the other tabs open their own screens with
 * FLAG_ACTIVITY_CLEAR_TOP and a request code. Menu setup here does not call submenu, so the tabs
 * keep the backgrounds the layout gives them.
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
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.ImageButton;

public class Credit extends Activity implements OnClickListener{

	ImageButton retourBtn,contactBtn;
	ImageButton edition2013, bootcamps, news, interactif;
	
	WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit);

		//orientation portrait
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ; 
		
		//animation quand on ouvre la page
		overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);

		//webview pour charger la page
		webView = (WebView) findViewById(R.id.credit_webview);
		// Turns on JavaScript, window opening from script, automatic image loading and plugins for
		// the page, and hides the built-in zoom controls.
		WebSettings webViewSettings = webView.getSettings();
		webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webViewSettings.setJavaScriptEnabled(true);
		webViewSettings.setLoadsImagesAutomatically(true);
		// LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even an expired one. It
		// goes to the network only when no cached copy exists, so the page can show old content.
		webViewSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webViewSettings.setPluginsEnabled(true);
		webViewSettings.setBuiltInZoomControls(false);
		webViewSettings.setPluginState(PluginState.ON);

		// The WebView fetches the page asynchronously, so onCreate goes on to wire the buttons
		// without waiting for the load.
		webView.loadUrl("https://event.example/admin/android_html/credit.php");

		retourBtn = (ImageButton) findViewById(R.id.retourbtn);
		retourBtn.setOnClickListener(this);

		contactBtn = (ImageButton) findViewById(R.id.contactbtn);
		contactBtn.setOnClickListener(this);
		
		initializationMenu();
	}
	// finish Activities opened from current activity
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Closes any activity this one started with request code 12. finishFromChild by default
		// calls finish, so this screen ends when a result comes back.
		finishActivity(12);
		finishFromChild(getParent());
	}
		
		public void sendMail(){
			Intent contactWithEMail = new Intent (Intent.ACTION_SEND);
			// ACTION_SEND expects recipients in EXTRA_EMAIL as a String array, even for a single
			// address.
			contactWithEMail.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@event.example"});
			// The subject and body start empty for the user to fill in.
			contactWithEMail.putExtra(Intent.EXTRA_SUBJECT, "");
			contactWithEMail.putExtra(Intent.EXTRA_TEXT, "");
			// The message/rfc822 type narrows the targets to apps that handle email messages.
			contactWithEMail.setType("message/rfc822");
			
			// createChooser shows the picker on every tap instead of reusing a default app. Plain
			// startActivity is used because no result is needed.
			startActivity(Intent.createChooser(contactWithEMail, "Choose an Email client :"));
		}
		
		/**
		 * Wires the four tabs to onClick but highlights none of them.
		 */
		private void initializationMenu() {
			edition2013 = (ImageButton)findViewById(R.id.edition2013);
			edition2013.setOnClickListener(this);

			bootcamps = (ImageButton)findViewById(R.id.bootcamps);
			bootcamps.setOnClickListener(this);
			
			news = (ImageButton)findViewById(R.id.news);
			news.setOnClickListener(this);
			
			interactif = (ImageButton)findViewById(R.id.interactif);
			interactif.setOnClickListener(this);
		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
		    // Inflate the menu; this adds items to the action bar if it is present.
		    getMenuInflater().inflate(R.menu.main, menu);
		    return true;
		}

		//change les bouttons du menu
		public void submenu (int id){
			// Index i selects the drawable pair, so this order must match the case labels. The
			// matching id gets _2 and the rest get _1.
			int [] supportID=new int[]{R.id.edition2013,R.id.bootcamps,R.id.news,R.id.interactif};
			ImageButton support;

			for (int i=0;i<supportID.length;i++){
				if (id==supportID[i]){
					support = (ImageButton)this.findViewById(id);
					switch (i)
					{
					case 0 : support.setBackgroundResource(R.drawable.edition2013_2); break;
					case 1 : support.setBackgroundResource(R.drawable.bootcamps_2); break;
					case 2 : support.setBackgroundResource(R.drawable.news_2); break;
					case 3 : support.setBackgroundResource(R.drawable.interactif_2); break;
					}
				}
				
				else {
					support = (ImageButton)this.findViewById(supportID[i]);
					switch (i)
					{
					case 0 : support.setBackgroundResource(R.drawable.edition2013_1); break;
					case 1 : support.setBackgroundResource(R.drawable.bootcamps_1); break;
					case 2 : support.setBackgroundResource(R.drawable.news_1); break;
					case 3 : support.setBackgroundResource(R.drawable.interactif_1); break;
					}
				}
			}
			
		}
		
		@Override
		public void onClick(View v) {
			switch (v.getId()){
			// The return button calls finish before starting Main. The menu cases start their
			// target first and then finish.
			case R.id.retourbtn :
				finish();
				startActivityForResult(new Intent(this,Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),1);
				break;
			case R.id.contactbtn :
				sendMail();
				break;
			case R.id.edition2013 :
				startActivityForResult(new Intent(this,Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),1);
				finish();
				break;
			case R.id.bootcamps :
				startActivityForResult(new Intent(this,Bootcamps.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),2);
				finish();
				break;
			case R.id.news :
				startActivityForResult(new Intent(this,News.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),3);
				finish();
				break;
			case R.id.interactif :
				startActivityForResult(new Intent(this,Interactif.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),4);
				finish();
				break;
			}
		}
		
		/**
		 * Takes the same route as the return button, and also calls finishActivity(12) to close
		 * anything started with request code 12.
		 */
		public void onBackPressed (){
			finish();
			finishActivity(12);
			startActivityForResult(new Intent(Credit.this,Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),1);
		}
}
