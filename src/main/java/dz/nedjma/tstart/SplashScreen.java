/*
 * Keeps a splash screen up while a background thread waits threadWaiting ms and downloads six JSON
 * feeds through Communication, each under a key name. The thread then posts message 0 to the
 * UI-thread handler. The handler calls startnextActivity, which checks the content LocallyFiles
 * returns for "conf". If that content is missing, a dialog offers to quit or to retry after
 * opening the Wi-Fi settings. Otherwise the screen starts Main, finishes, and starts the static
 * sync thread, which refetches five feeds through Update every minute.
 */
package dz.nedjma.tstart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import dz.nedjma.tstart.server.Communication;
import dz.nedjma.tstart.server.Update;
import dz.nedjma.tstart.utils.LocallyFiles;

@SuppressLint("HandlerLeak")
public class SplashScreen extends Activity {
	
	Communication communication;
	LocallyFiles locallyFiles;
	private AlertDialog.Builder alert;
	Thread splashThread;
	/**
	 * Static, so one reference is shared by every instance; synchronize reads it to avoid starting
	 * a second loop.
	 */
	public static Thread  updateThread;
	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread and
	 * can start activities and show dialogs.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				try {
					// Message 0 is sent as the thread's last step, so this join only waits for run
					// to return.
					splashThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				startnextActivity();
			}
		}
	};
	/**
	 * Delay in milliseconds before downloading. It is 1000 at first, and the retry button raises
	 * it to 40000.
	 */
	private int threadWaiting = 1000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.splashscreen);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);
		communication = new Communication(SplashScreen.this);
		new Update(SplashScreen.this);
		locallyFiles=new LocallyFiles(SplashScreen.this);
		startDownload();
	}//end oncreate
	
	private void startDownload(){
		
		splashThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Each getJSON call below runs in turn on this thread; message 0 is sent only
					// after the Twitter fetch.
					Thread.sleep(threadWaiting);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				communication.getJSON("http://portal.example/admin/android_html/video-json.php","videos");
				communication.getJSON("http://portal.example/admin/json_fichiers/conferencier_json_an.txt","conf");
				communication.getJSON("http://portal.example/admin/json_fichiers/news_json_an.txt", "news");
				communication.getJSON("http://portal.example/admin/json_fichiers/bootcamp_json_an.txt","calendrier");
				communication.getJSON("http://portal.example/admin/json_fichiers/maps_json.txt", "maps");
			
				communication.getTwitterJSON("http://devhost.example/app/twitterapi/", "twitter");
				
				handler.sendEmptyMessage(0);
			}
		});
		splashThread.start();
	}
	
	// Start next activity after finish loading
	protected void startnextActivity() {
		LocallyFiles losc = new LocallyFiles(SplashScreen.this);
		losc.getFileContent("conf");
		// A null result means no conference data is stored, for example on a first launch without
		// a network. Only "conf" decides, even though six feeds were requested.
		if (losc.getFileContent("conf")==null) {
			alert();
		}else{
			startActivityForResult(new Intent(SplashScreen.this, Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 1);
			finish();
			// Called after Main has been started; the guard inside keeps repeated calls from
			// adding loops.
			synchronize();
		}
	}

	
	//Synchronize data thread
	@SuppressLint("HandlerLeak")
	public static void synchronize(){
		// one sync thread for the whole process: a later start keeps the running one
		if (updateThread != null && updateThread.isAlive())
			return;
		updateThread = new Thread(new Runnable() {
			public void run() {
				// Each pass fetches five feeds (videos are not included), then sleeps 60000 ms,
				// which is one minute.
				while(true){
				Update.getJSON("http://portal.example/admin/json_fichiers/conferencier_json_an.txt","conf");
				Update.getJSON("http://portal.example/admin/json_fichiers/news_json_an.txt", "news");
				Update.getJSON("http://portal.example/admin/json_fichiers/bootcamp_json_an.txt","calendrier");
				Update.getJSON("http://portal.example/admin/json_fichiers/maps_json.txt", "maps");
				Update.getTwitterJSON("http://devhost.example/app/twitterapi/", "twitter");
				try {
					Thread.sleep(60000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				}
			}
		});
		updateThread.start();
	}
	
	public void alert(){
		alert = new AlertDialog.Builder(this);
		alert.setMessage("Une connexion internet est nécessaire au \npremier démarrage !");
		alert.setTitle("Données non disponibles");
		// Because the dialog can't be dismissed, the user has to choose one of its two buttons.
		alert.setCancelable(false); //empêche de fermer autrement qu'avec les boutons
		alert.setNegativeButton("Quitter", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}

		});
		alert.setPositiveButton("Réglage du réseau", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				startActivity(new Intent("android.settings.WIFI_SETTINGS"));
				// Gives the user 40 seconds in the settings before fetching again. When that
				// download ends, the handler repeats the "conf" check, so the dialog can appear
				// again.
				threadWaiting = 40000;
				startDownload();
			}
		});

		alert.show();
	}
		
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, which counts as
		// offline.
		return (netInfo != null && netInfo.isConnectedOrConnecting());
	}

}
