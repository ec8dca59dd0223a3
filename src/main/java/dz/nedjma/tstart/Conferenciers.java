/*
 * Lists the speakers read from the locally stored "conf" JSON object and opens a detail screen for
 * the tapped one. onCreate loads the object, wraps its "artiste" array in a
 * ListAdapterConferenciers and, on a tap, hands the row to DetailConf through static fields before
 * starting it and finishing this screen. The return button, the back key and the bootcamps tab go
 * back to Bootcamps. The other menu tabs open their own screens. Every route uses
 * FLAG_ACTIVITY_CLEAR_TOP and a request code.
 */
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

import dz.nedjma.tstart.adapter.ListAdapterConferenciers;
import dz.nedjma.tstart.utils.LocallyFiles;

import org.json.JSONArray;
import org.json.JSONObject;

public class Conferenciers extends Activity implements OnClickListener{

	ImageButton retourBtn;
	ImageButton edition2013, bootcamps, news, interactif;
	ImageButton creditbtn;
	
	//le class qui utilise les fichiers locallement enregistrés
	LocallyFiles locallyFiles;
	
	//la liste où on va presenter les conférenciers
	ListView conferenciersList;
	
	/**
	 * Holds the "artiste" array. It stays null when the local file is missing, and optJSONArray
	 * also yields null when that key is absent.
	 */
	JSONArray jsonContent;
	
	//adapter qui va définir l'apparence de contenu de liste et la chargé selon le type des données envoyées par JSONObject
	ListAdapterConferenciers adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conferenciers);
		//orientation portrait
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ; 
		
		//animation quand on ouvre la page
		overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);
		
		retourBtn = (ImageButton) findViewById(R.id.retourbtn);
		// Returns to Bootcamps with request code 2, calling finish before the start.
		retourBtn.setOnClickListener(
                new View.OnClickListener() {
					public void onClick(View v) {
						finish();
						startActivityForResult(
								new Intent(Conferenciers.this, Bootcamps.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
								2);
						
					}
				});
		
		locallyFiles = new LocallyFiles(this);
		
		// Looked up under the id newslist inside the conferenciers layout.
		conferenciersList = (ListView) findViewById(R.id.newslist);
		
		//récupérer le fichier des conférenciers
		JSONObject confContent = locallyFiles.getFileContent("conf");
		
		// When the file is missing, the list gets no adapter and shows no rows, but the click
		// listener below is still set.
		if(confContent != null) {
			jsonContent = confContent.optJSONArray("artiste");
			
			//charger le fichier et l'afficher
			adapter = new ListAdapterConferenciers(this,jsonContent);
			conferenciersList.setAdapter( 
					adapter
					);
		}
		
		//quand on click sur un élément de la liste
		conferenciersList.setOnItemClickListener( new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View card, int position,
					long arg3) {
				Intent conf = new Intent(card.getContext(),DetailConf.class);
				// DetailConf reads these static fields, so both must be written before
				// startActivityForResult. openedfrom is set to 0 here, and id takes the ListView
				// position as given, with no header offset.
				DetailConf.openedfrom = 0;
				DetailConf.id =  position;
				// Request code 231. finish then removes the list from the stack, so this screen is
				// not kept behind the detail.
				startActivityForResult(conf.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 231);
				finish();
			}
		});
		
		//s'initialisé le menu
		initializationMenu();
		
	}
	// finish Activities opened from current activity
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Closes any activity this one started with request code 23. finishFromChild by default
		// calls finish, so this screen ends whenever a result comes back.
		finishActivity(23);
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
			
			// Gives the bootcamps tab its selected image, because this list is opened from the
			// Bootcamps screen's speakers button.
			submenu(R.id.bootcamps);
		}

		//change les bouttons du menu
		public void submenu (int id){
			// Index i selects the drawable pair, so this order must match the case labels. The
			// matching id gets its _2 background and the other three get _1. An unknown id leaves
			// all four on _1.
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
			// The bootcamps tab reopens Bootcamps with request code 2, the same target as the
			// return button.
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
		 * Finishes first, closes anything started with request code 23, then starts Bootcamps with
		 * request code 2.
		 */
		public void onBackPressed (){
			finish();
			finishActivity(23);
			startActivityForResult(new Intent(Conferenciers.this, Bootcamps.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),2);
		}
}
