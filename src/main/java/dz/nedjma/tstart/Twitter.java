/*
 * Lists tweets that LocallyFiles returns as a JSONArray for the key "twitter", the same key
 * SplashScreen uses for its Twitter fetch. Adding the list makes no network request. Besides the
 * list, the screen has a back button to Interactif, a button that opens the event's Twitter page
 * outside the app, and the four-button submenu with interactif highlighted. The back button and
 * the Twitter button use their own listeners, while the submenu buttons go through onClick.
 */
package dz.nedjma.tstart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;

import dz.nedjma.tstart.adapter.ListAdapterTwitter;
import dz.nedjma.tstart.utils.LocallyFiles;

import org.json.JSONArray;

public class Twitter extends Activity implements OnClickListener {

    ListAdapterTwitter adapter;
    ImageButton edition2013;
    ImageButton bootcamps;
    ImageButton news;
    ImageButton creditbtn;
    ImageButton interactif;
    ImageButton retourBtn;
    ImageButton opentwitter;
    ListView twitterList;
    LocallyFiles locallyFiles;
    JSONArray jsonContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.twitter);
	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);
	// set retour button
	retourBtn = (ImageButton) findViewById(R.id.retourbtn);
	// An anonymous listener handles this button, because onClick has no case for retourbtn.
	retourBtn.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
		startActivity(new Intent(Twitter.this, Interactif.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	    }
	});

	opentwitter = (ImageButton) findViewById(R.id.openttwitterbtn);
	opentwitter.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {

		String twitterUrl = "http://twitter.com/ExampleEvent";
		    // ACTION_VIEW with an http Uri lets the system pick a browser or another app that
		    // handles the link.
		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		
	    }
	});

	locallyFiles = new LocallyFiles(this);
	// The twitter layout reuses the id newslist for its list.
	twitterList = (ListView) findViewById(R.id.newslist);
	jsonContent = locallyFiles.getFileContentArray("twitter");
	// When nothing is stored, the list gets no adapter and stays empty.
	if (jsonContent != null) {
	    adapter = new ListAdapterTwitter(this, jsonContent);
	    twitterList.setAdapter(adapter);
	}
	initializationMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Whenever a child started for a result returns, this finishes any activity started with
	// request code 43.
	finishActivity(43);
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
	// Marks interactif as the current section, since the back button and the back key both return
	// to Interactif.
	submenu(R.id.interactif);
    }

    /**
     * Same loop as Presentation.submenu: the matching index gets its "_2" image and the rest get
     * "_1". Example: R.id.interactif matches i = 3, so interactif_2 is shown and the other three
     * buttons go back to "_1".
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
	// Request codes 1 to 4 follow the submenu order. Each case starts its screen with CLEAR_TOP,
	// then finishes this one.
	switch (v.getId()) {
	// submenu
	case R.id.edition2013:
	    startActivityForResult(new Intent(Twitter.this, Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 1);
	    finish();
	    break;
	case R.id.bootcamps:
	    startActivityForResult(new Intent(Twitter.this, Bootcamps.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 2);
	    finish();
	    break;
	case R.id.news:
	    startActivityForResult(new Intent(Twitter.this, News.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);
	    finish();
	    break;
	case R.id.interactif:
	    startActivityForResult(new Intent(Twitter.this, Interactif.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 4);
	    finish();
	    break;
	}
    }

    @Override
    public void onBackPressed() {
	// Replaces the default back behaviour with a return to Interactif, the same as the back
	// button.
	startActivity(new Intent(Twitter.this, Interactif.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	finish();
	finishActivity(43);
    }
}
