package dz.nedjma.tstart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;

import dz.nedjma.tstart.adapter.ListAdapterCalendrier;
import dz.nedjma.tstart.utils.LocallyFiles;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Programme list of the bootcamps section, filled from the locally stored "calendrier" file.
 */
public class Calendrier extends Activity implements OnClickListener {

	ImageButton retourBtn;
	ImageButton edition2013, bootcamps, news, interactif;
	ImageButton creditbtn;

	//le class qui utilise les fichiers locallement enregistrés
	LocallyFiles locallyFiles;

	//la liste où on va presenter le programme
	ListView calendrierList;

	JSONArray jsonContent;

	//adapter qui va définir l'apparence de contenu de liste et la chargé selon le type des données envoyées par JSONObject
	ListAdapterCalendrier adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendrier);
		//orientation portrait
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ;

		//animation quand on ouvre la page
		overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);

		retourBtn = (ImageButton) findViewById(R.id.retourbtn);
		retourBtn.setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						// Starting the next page and then finishing this one keeps it off the back
						// stack.
						startActivityForResult(
								new Intent(Calendrier.this, Bootcamps.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
								2);
						finish();
					}
				});

		locallyFiles = new LocallyFiles(this);

		calendrierList = (ListView) findViewById(R.id.calendrierlist);

		//récupérer le fichier du calendrier
		JSONObject calendrier = locallyFiles.getFileContent("calendrier");

		// If the file can't be read, no adapter is set and the list stays empty. The item click
		// listener below is still attached.
		if(calendrier != null) {
			// optJSONArray gives null when "concert" is missing or is not an array, so the adapter
			// may receive null here.
			jsonContent = calendrier.optJSONArray("concert");

			//charger le fichier et l'afficher
			adapter = new ListAdapterCalendrier(this,jsonContent);
			calendrierList.setAdapter( 
					adapter
					);
		}

		//quand on click sur un élément de la liste
		calendrierList.setOnItemClickListener( new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View card, int position,
					long arg3) {
				Intent calendrier = new Intent(card.getContext(),DetailCalendrier.class);
				// The chosen row goes to DetailCalendrier through a static field, so it must be
				// written before the start. Position counts the list's pull header as row 0, so
				// the header count is taken off: tapping the third concert stores 2.
				DetailCalendrier.id =  position - calendrierList.getHeaderViewsCount();
				startActivityForResult(calendrier.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 221);
				finish();
			}
		});

		//s'initialisé le menu
		initializationMenu();

	}
	// finish Activities opened from current activity
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// This closes whatever this activity started with request code 21, if it is still open.
		finishActivity(21);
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

		// The bootcamps tab stays highlighted because this page belongs to that section.
		submenu(R.id.bootcamps);
	}

	//change les bouttons du menu
	public void submenu (int id){
		// The order of this array must match the switch cases: 0 edition2013, 1 bootcamps, 2 news,
		// 3 interactif.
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
	 * Back returns to Bootcamps with request code 2, the same target as the top back button.
	 * finish() does not stop the lines after it from running.
	 */
	public void onBackPressed (){
		startActivityForResult(new Intent(Calendrier.this,Bootcamps.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),2);
		finish();
		finishActivity(21);
	}
}
