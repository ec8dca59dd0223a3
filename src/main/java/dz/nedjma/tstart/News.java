/*
 * Lists news posts read from the local news JSON file, whose posts array feeds ListAdapter_news.
 * Tapping a row opens Details with that row's position and finishes this screen. The menu bar,
 * with news highlighted, switches to the other sections the same way, and back returns to Main
 * with request code 1.
 */
package dz.nedjma.tstart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import dz.nedjma.tstart.adapter.ListAdapter_news;
import dz.nedjma.tstart.utils.LocallyFiles;

import org.json.JSONArray;
import org.json.JSONObject;

public class News extends Activity implements View.OnClickListener {
	ListView newsList;
	JSONArray newsContent;
	ListAdapter_news adapter;

	// Menu

	ImageButton interactif, news, bootcamps, edition2013;
	ImageButton creditbtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets result code 3 for whoever started this screen and closes any child it started with
		// request code 3.
		super.setResult(3);
		finishActivity(3);
		setContentView(R.layout.news);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);

		newsList = (ListView) findViewById(R.id.newslist);

		JSONObject jsonObject = new LocallyFiles(this).getFileContent("news");
		// If the file gives no object, the list gets no adapter and stays empty, though the item
		// listener below is still attached.
		if (jsonObject != null) {
			newsContent = jsonObject.optJSONArray("posts");
			adapter = new ListAdapter_news(this, newsContent);
			newsList.setAdapter(adapter);
		}

		newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View item, int position,
					long arg3) {

				Intent intent = new Intent(News.this, Details.class);
				// The extra is the zero-based row position, so tapping the third row sends 2.
				intent.putExtra("idNews", position);
				startActivityForResult(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 31);
				finish();
			}

		});

		// Menu
		initializationMenu();

	}

	/**
	 * Sets result 3 again, closes request-code-3 children, then finishes this activity through
	 * finishFromChild.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		super.setResult(3);
		finishActivity(3);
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

		// Called after all four buttons are looked up, so the highlight goes onto the inflated
		// menu.
		submenu(R.id.news);

	}

	/**
	 * For id equal to R.id.news, i = 2 matches and gets news_2 while the other three buttons get
	 * their _1 background.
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
	 * The news button has no case, so tapping it on this screen reaches default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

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
		// Finishes this screen, closes any request-code-3 child, then starts Main with request
		// code 1.
		finish();
		finishActivity(3);
		startActivityForResult(new Intent(this, Main.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 1);
	}

}
