/*
 * Shows one calendar entry and the people listed for it, with a shared four-button navigation
 * menu. The caller sets the static id before launch, and onCreate uses it to pick an entry from
 * the "concert" array of the locally stored "calendrier" file, filling the date, place and
 * description texts. The entry's own "artiste" list feeds the ListView. A tap on a row looks up
 * that person's position in the "artiste" array of the "conf" file, stores it with the origin flag
 * in DetailConf's static fields, and then opens DetailConf. Back navigation returns to Calendrier.
 */
package dz.nedjma.tstart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import dz.nedjma.tstart.adapter.ListAdapterConferenciers;
import dz.nedjma.tstart.utils.LocallyFiles;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class DetailCalendrier extends Activity implements View.OnClickListener {
	TextView date,lieu,desc;
	ImageButton edition2013;
	ImageButton bootcamps;
	ImageButton news;
	ImageButton interactif;
	/**
	 * Index into the "concert" array, set by the caller before this activity starts; onCreate
	 * reads it only once, so a later change does not alter a screen already shown.
	 */
	public static int id;
	JSONArray jsonContent;
	JSONArray jsonlist;
	ListView calendrierlist;
	ListAdapterConferenciers adapter;
	/**
	 * The complete "artiste" array of the "conf" file, used only to turn a tapped row's
	 * "id_artiste" into the index that DetailConf expects.
	 */
	JSONArray allConfs;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_calendrier);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);
		
		
		ImageButton retourBtn = (ImageButton) findViewById(R.id.retourbtn);
		retourBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes this screen and starts Calendrier with CLEAR_TOP, so a Calendrier
				// instance already in the task is brought forward and the activities above it are
				// removed.
				finish();
				startActivityForResult(new Intent(DetailCalendrier.this ,Calendrier.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 22);
				
			}
		});
		
		JSONObject jsonObject = new LocallyFiles(this).getFileContent("calendrier");
		// The two files are read separately, one for the concert data and one for the full list of
		// people that DetailConf indexes into.
		allConfs = new LocallyFiles(this).getFileContent("conf").optJSONArray("artiste");
		
		jsonContent = jsonObject.optJSONArray("concert");
				// jsonObject is reused here: it stops holding the whole file and holds one
				// concert, so id must be a valid index into "concert".
				jsonObject = jsonContent.optJSONObject(id);
		
		date = (TextView)findViewById(R.id.date);
		// optString returns an empty string for a missing key, so an absent date, place or
		// description shows as blank text and not as an error.
		date.setText(jsonObject.optString("date"));
		
		lieu = (TextView)findViewById(R.id.lieu);
		lieu.setText(jsonObject.optString("lieu"));
		
		desc = (TextView)findViewById(R.id.desc);
		desc.setText(jsonObject.optString("description"));
		
		/************** listView ******/
		
		calendrierlist = (ListView) findViewById(R.id.listcalendr);
		// Each item in this per-concert list carries an "id_artiste" key, which onItemClick
		// matches against the "id" fields in allConfs.
		jsonlist = jsonObject.optJSONArray("artiste");
		adapter = new ListAdapterConferenciers(this,jsonlist);
		calendrierlist.setAdapter(adapter);
		
		calendrierlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				Intent intent = new Intent(view.getContext(), DetailConf.class) ;
				// Both statics must be set before DetailConf's onCreate runs, because that is
				// where it reads them; a value of 1 makes DetailConf's back navigation return
				// here.
				DetailConf.openedfrom = 1;//coming from calendrier ;
				// Example: if the tapped row has "id_artiste" "7" and the entry with "id" "7" sits
				// at position 3 of allConfs, DetailConf.id becomes 3.
				DetailConf.id = getIdfromJson(allConfs , jsonlist.optJSONObject(position).optString("id_artiste"));
				startActivityForResult(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),231);
				finish();
			}
		});
		
		initializationMenu();
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // finishActivity closes any activity that this one started with request code 221.
       // finishFromChild then closes this activity, because its default implementation calls
       // finish().
       finishActivity(221);
       finishFromChild(getParent());
    }
	
	/*
	** return the position in all of the json object whose "id" is the given id ;
	** returns 1 when none matches
	**/
	public int getIdfromJson(JSONArray all , String id){
		
		// The whole id must match, so looking for "12" passes over an earlier entry with id "112".
		for(int i=0; i< all.length() ; i++)
			if(all.optJSONObject(i).optString("id").equals(id))
				return i;
		
		return 1;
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
		// This detail screen marks the bootcamps button as the active section.
		submenu(R.id.bootcamps);
	}

	/**
	 * Loops over the four menu ids in the fixed order of menuIds and gives the button whose id
	 * matches the "_2" background, while every other button gets "_1". For example,
	 * submenu(R.id.bootcamps) matches at i = 1, so bootcamps gets bootcamps_2 and the other three
	 * get their "_1" images. An id that matches none leaves all four on "_1".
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
		
		// Each menu button opens its section with CLEAR_TOP, using request codes 1 to 4 in menu
		// order, and then closes this screen.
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
		finish();
		// Back is handled the same way as the top back button, plus closing any activity started
		// with request code 221.
		finishActivity(221);
		startActivityForResult(new Intent(this ,Calendrier.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 22);
	}
	
}
