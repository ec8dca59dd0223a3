/*
 * Shows the bootcamps screen, locked to portrait with a fade transition. Its three page buttons
 * (place, speakers, calendar) and the shared four-tab menu each start the target activity with
 * FLAG_ACTIVITY_CLEAR_TOP and a request code, then call finish so this screen leaves the stack.
 * Menu setup marks the bootcamps tab as selected through submenu, and the back key goes to Main
 * the same way.
 */
package dz.nedjma.tstart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

public class Bootcamps extends Activity implements OnClickListener {

	/**
	 * The four menu buttons share this activity as their listener, and onClick tells them apart by
	 * view id.
	 */
	ImageButton edition2013, bootcamps, news, interactif;
	ImageButton lieuBtn, conferenciers, calendrierBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bootcamps);

		//orientation portrait
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ; 
		
		//animation quand on ouvre la page
		overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);
		
		// Must run after setContentView, since it looks the menu buttons up in the inflated
		// layout.
		initializationMenu();
		
		lieuBtn = (ImageButton) findViewById(R.id.lieubtn);
		lieuBtn.setOnClickListener(
	            new OnClickListener() {
					public void onClick(View v) {
						// Each page button passes its own request code (21, 22 or 23), and finish
						// then removes this screen from the stack.
						startActivityForResult(
								new Intent(Bootcamps.this, Mapv2.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
								21);
						finish();
					}
				});
		
		conferenciers = (ImageButton) findViewById(R.id.conferenciersbtn);
		conferenciers.setOnClickListener(
	            new OnClickListener() {
					public void onClick(View v) {
						startActivityForResult(
								new Intent(Bootcamps.this, Conferenciers.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
								23);
						finish();
					}
				});
		
		calendrierBtn = (ImageButton) findViewById(R.id.calendrierbtn);
		calendrierBtn.setOnClickListener(
	            new OnClickListener() {
					public void onClick(View v) {
						startActivityForResult(
								new Intent(Bootcamps.this, Calendrier.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
								22);
						finish();
					}
				});
	}

	//finish Activities opened from current activity
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// finishActivity(2) closes any activity this one started with request code 2;
		// finishFromChild by default just calls finish, so this screen ends whenever a result
		// comes back.
		finishActivity(2);
		finishFromChild(getParent());
	}
	
	private void initializationMenu() {
		edition2013 = (ImageButton)findViewById(R.id.edition2013);
		edition2013.setOnClickListener(this);

		bootcamps = (ImageButton)findViewById(R.id.bootcamps);
		bootcamps.setOnClickListener(this);
		
		news = (ImageButton)findViewById(R.id.news);
		news.setOnClickListener(this);
		
		interactif = (ImageButton)findViewById(R.id.interactif);
		interactif.setOnClickListener(this);
		
		submenu(R.id.bootcamps);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	//change les bouttons du menu
	public void submenu (int id){
		// Array order picks the case below, so it must match the case labels. Example:
		// submenu(R.id.bootcamps) matches i = 1, giving bootcamps_2 there and edition2013_1,
		// news_1 and interactif_1 to the rest; an id not in the array leaves all four on their _1
		// image.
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
		// There is no bootcamps case, so tapping the already selected tab does nothing.
		switch (v.getId()){
		case R.id.edition2013 :
			startActivityForResult(new Intent(this,Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),1);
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
	 * Finishes first, closes anything started with request code 2, then starts Main with request
	 * code 1.
	 */
	public void onBackPressed (){
		finish();
		finishActivity(2);
		startActivityForResult(new Intent(Bootcamps.this,Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),1);
	}
}
