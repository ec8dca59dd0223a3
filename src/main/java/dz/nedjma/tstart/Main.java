/*
 * Serves as the home screen: it locks the layout to portrait, wires three content buttons and a
 * four-button menu bar to itself as the one click listener, and routes each click to another
 * screen. Every handled click starts its target with FLAG_ACTIVITY_CLEAR_TOP and its own request
 * code, then finishes this activity, so the screens replace one another instead of stacking.
 * Pressing back asks for confirmation before ending the whole process.
 */
package dz.nedjma.tstart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class Main extends Activity implements View.OnClickListener {

	ImageButton presentationbtn, creditbtn, participerbtn;

	// Menu

	ImageButton interactif, news, bootcamps, edition2013;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);

		presentationbtn = (ImageButton) findViewById(R.id.presentationbtn);
		presentationbtn.setOnClickListener(this);

		creditbtn = (ImageButton) findViewById(R.id.creditbtn);
		creditbtn.setOnClickListener(this);

		participerbtn = (ImageButton) findViewById(R.id.participerbtn);
		participerbtn.setOnClickListener(this);

		// The menu buttons are looked up only after setContentView, because findViewById searches
		// the layout inflated there.
		initializationMenu();

	}

	/**
	 * When a started screen returns, finishFromChild, which calls finish unless overridden, closes
	 * this activity, and finishActivity(1) closes any activity it started with request code 1.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finishFromChild(getParent());
		finishActivity(1);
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
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Highlights the menu button whose view id equals id with its _2 background and resets the
	 * other three to _1. The index in idlist picks the drawable pair: submenu(R.id.news) matches
	 * at i = 2, so news gets news_2 and the rest their _1 images. An id not in idlist resets all
	 * four.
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
	 * Request codes are 11, 12 and 13 for the content buttons and 2, 3 and 4 for the menu.
	 * edition2013 has no case, so clicking it reaches default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.presentationbtn:
			startActivityForResult(new Intent(this, Presentation.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 11);
			finish();
			break;

		case R.id.creditbtn:
			startActivityForResult(new Intent(this, Credit.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 12);
			finish();
			break;

		case R.id.participerbtn:
			startActivityForResult(new Intent(this, Participer.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 13);
			finish();
			break;

		// Menu

		case R.id.bootcamps:
			startActivityForResult(new Intent(this, Bootcamps.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 2);
			finish();
			break;

		case R.id.news:
			startActivityForResult(new Intent(this, News.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);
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

	@Override
	public void onBackPressed() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Voulez vous quitter l'application ?");
		alert.setTitle("Quitter");
		alert.setNegativeButton("Non",
				new DialogInterface.OnClickListener() {
					// The listener is empty; the dialog closes itself after a button press and the
					// app stays open.
					public void onClick(DialogInterface dialog,
							int which) {

					}
				});
		alert.setPositiveButton("Oui",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						// Terminates the process with status 0.
						System.exit(0);
						finish();
					}
				});
		alert.show();

	}

}
