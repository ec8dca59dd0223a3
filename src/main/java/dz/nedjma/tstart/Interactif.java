/*
 * Provides a hub of social and media entry points next to the shared four-button navigation menu.
 * Videos and Twitter open as in-app screens and close this one. The Facebook button opens a web
 * address through an ACTION_VIEW intent and leaves this screen in place, so returning from it
 * lands back here. The interactif button is marked as the active section. Back navigation goes to
 * Main.
 */
package dz.nedjma.tstart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class Interactif extends Activity implements View.OnClickListener {
	ImageButton edition2013;
	ImageButton bootcamps;
	ImageButton news;
	ImageButton facebookbtn;
	ImageButton twitterBtn;
	ImageButton interactif;
	ImageButton videosBtn;
	Uri uri;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interactif);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);
		
		initializationMenu();
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // Closes any activity started with request code 4 and then finishes this one through
       // finishFromChild's default call to finish().
       finishActivity(4);
       finishFromChild(getParent());
    }
	
	private void initializationMenu() {
		twitterBtn = (ImageButton) findViewById(R.id.tweetsbtn);
		twitterBtn.setOnClickListener(this);
		
		facebookbtn = (ImageButton) findViewById(R.id.facebookbtn);
		facebookbtn.setOnClickListener(this);
		
		videosBtn = (ImageButton) findViewById(R.id.videosbtn);
		videosBtn.setOnClickListener(this);
		
		edition2013 = (ImageButton)findViewById(R.id.edition2013);
		edition2013.setOnClickListener(this);
		bootcamps = (ImageButton)findViewById(R.id.bootcamps);
		bootcamps.setOnClickListener(this);
		news = (ImageButton)findViewById(R.id.news);
		news.setOnClickListener(this);
		interactif = (ImageButton)findViewById(R.id.interactif);
		interactif.setOnClickListener(this);
		// Marks interactif as active; onClick has no case for it, so tapping that button does
		// nothing.
		submenu(R.id.interactif);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	/**
	 * Sets the "_2" background on the matching button and "_1" on the other three.
	 * submenu(R.id.interactif) matches at i = 3, so interactif gets interactif_2.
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
		
		switch (v.getId()) {
		
		// Videos uses request code 41 and Twitter 43, while the shared sections use 1 to 3.
		case R.id.videosbtn:
			startActivityForResult ( new Intent (this ,Videos.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),41);
			finish();
			break;
		
		case R.id.facebookbtn:
			// No finish() follows, unlike every other case, so this screen stays in the back stack
			// under the page that opens.
			openFace();
			break;
			
		case R.id.tweetsbtn:
			startActivityForResult (new Intent (this ,Twitter.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),43);
			finish();
			break;
			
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
		}
	}
	
	@Override
	public void onBackPressed() {
		// Finishes first, then closes any activity started with code 4 and brings Main forward
		// with CLEAR_TOP.
		finish();
		finishActivity(4);
		startActivity(new Intent(this ,Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		
	}
	
	/**
	** openFace : open facebook page
	**/
	private void openFace() {
		String facebookurl="https://www.facebook.com/ExamplePage?sk=app_APP_ID&ref=ts";
		// ACTION_VIEW with a parsed URI lets the system pick an app that can display the address,
		// such as a browser.
		startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(facebookurl)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

}
