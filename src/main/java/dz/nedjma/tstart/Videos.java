/*
 * Shows a portrait list of videos read from the locally stored "videos" JSON and opens the tapped
 * entry's link in the Webview activity. onCreate loads the "video" array into a VideoAdapter,
 * wires the list, the back button and the four-button top menu, then calls submenu so the
 * interactif button is drawn as selected. Each navigation click starts its target activity with
 * FLAG_ACTIVITY_CLEAR_TOP and then finishes this one. When a child returns result code 41, this
 * activity passes 41 on and closes.
 */
package dz.nedjma.tstart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import dz.nedjma.tstart.adapter.VideoAdapter;
import dz.nedjma.tstart.utils.LocallyFiles;
import dz.nedjma.tstart.utils.Webview;

import org.json.JSONArray;
import org.json.JSONObject;

public class Videos extends Activity implements View.OnClickListener {

    ListView videosList;
    /**
     * Set only when the local file loads; the item click listener indexes it directly by list
     * position.
     */
    JSONArray videosContent;

    ImageButton edition2013, bootcamps, news, interactif;

    ImageButton retourBtn;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.videos);

        // Locks the screen to portrait no matter how the device is held.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);
        videosList = (ListView) findViewById(R.id.newslist);

        // getFileContent gives back a JSONObject or null; on null no adapter is set and the list
        // stays empty.
        JSONObject jsonObject = new LocallyFiles(this).getFileContent("videos");

        if (jsonObject != null) {
            videosContent = jsonObject.optJSONArray("video");
            VideoAdapter adapter = new VideoAdapter(this, videosContent);
            videosList.setAdapter(adapter);
        }

        videosList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                Intent intent = new Intent(Videos.this, Webview.class);
                // The link is handed over through the static Webview.url field rather than an
                // Intent extra, so it has to be assigned before the activity starts; position maps
                // straight to the array index because this list has no header row.
                Webview.url = videosContent.optJSONObject(position).optString("link");
                startActivityForResult(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 31);
            }
        });

        retourBtn = (ImageButton) findViewById(R.id.retourbtn);
        retourBtn.setOnClickListener(this);
        //menu
        this.initializationMenu();
        this.submenu(R.id.interactif);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 41 is set on every return from a child, so whoever started this activity receives
        // 41 when it finishes.
        super.setResult(41);

        // A child that reports 41 makes this activity close too, so a 41 result travels back
        // through the chain of screens.
        if (resultCode == 41) {
            this.finishActivity(41);
            this.finishFromChild(getParent());

        }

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
     * Gives the button whose id equals id its "_2" background and the other three their "_1"
     * background. Example: for R.id.news, i = 2 matches, so news gets news_2 while edition2013,
     * bootcamps and interactif get their "_1" images; an id not in tabID leaves all four in the
     * "_1" state.
     */
    public void submenu(int id) {

        int[] tabID = {R.id.edition2013, R.id.bootcamps, R.id.news, R.id.interactif};

        for (int i = 0; i < tabID.length; i++) {

            if (id == tabID[i]) {
                // selected menu

                final ImageButton menu = (ImageButton) findViewById(id);

                // The case index follows the order of tabID, so reordering that array also changes
                // which drawable each button gets.
                switch (i) {

                    case 0:
                        menu.setBackgroundResource(R.drawable.edition2013_2);
                        break;
                    case 1:
                        menu.setBackgroundResource(R.drawable.bootcamps_2);
                        break;
                    case 2:
                        menu.setBackgroundResource(R.drawable.news_2);
                        break;
                    case 3:
                        menu.setBackgroundResource(R.drawable.interactif_2);
                        break;
                }
            } else {
                // other menus
                final ImageButton menu = (ImageButton) findViewById(tabID[i]);

                switch (i) {

                    case 0:
                        menu.setBackgroundResource(R.drawable.edition2013_1);
                        break;
                    case 1:
                        menu.setBackgroundResource(R.drawable.bootcamps_1);
                        break;
                    case 2:
                        menu.setBackgroundResource(R.drawable.news_1);
                        break;
                    case 3:
                        menu.setBackgroundResource(R.drawable.interactif_1);
                        break;
                }

            }
        }
    }

    @Override
    public void onClick(View v) {

        // Each menu button maps to one activity and a request code from 1 to 4; retourbtn and
        // interactif both open Interactif with code 4. finish() runs right after the start, so
        // this screen does not stay behind the new one.
        switch (v.getId()) {

            case R.id.retourbtn:
                startActivityForResult(new Intent(Videos.this, Interactif.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 4);
                finish();

                break;
            case R.id.edition2013:
                startActivityForResult(new Intent(Videos.this, Main.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 1);
                finish();
                break;
            case R.id.bootcamps:
                startActivityForResult(new Intent(Videos.this, Bootcamps.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 2);
                finish();
                break;
            case R.id.news:
                startActivityForResult(new Intent(Videos.this, News.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);
                finish();

                break;

            case R.id.interactif:
                startActivityForResult(new Intent(Videos.this, Interactif.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 4);
                finish();
                break;

        }

    }

    /**
     * Back does not just return to the previous screen: it finishes this one, finishes any child
     * started with request code 41, and opens Interactif with CLEAR_TOP.
     */
    @Override
    public void onBackPressed() {
        finish();
        this.finishActivity(41);
        startActivity(new Intent(Videos.this, Interactif.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

    }
}
