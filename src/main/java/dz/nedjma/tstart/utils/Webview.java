package dz.nedjma.tstart.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import dz.nedjma.tstart.R;

/**
 * Shows the page at url (set by the caller before the start, e.g. Videos) in its WebView, with
 * the progress bar visible until the page has loaded.
 */
public class Webview extends Activity {

	public static String url;
	WebView webView;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		overridePendingTransition(R.drawable.fade_in, R.drawable.fade_out);

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings webViewSettings = webView.getSettings();
		// javascript
		webViewSettings.setJavaScriptEnabled(true);
		// the page and its links stay in this WebView; the bar hides once the page is loaded
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String address) {
				progressBar.setVisibility(View.GONE);
			}
		});
		progressBar.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
	}
}
