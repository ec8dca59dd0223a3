/*
 * Shows one stored news post as a fragment. It reads the "news" JSON file through LocallyFiles and
 * takes the post at index ids from its "posts" array. The date goes into a red TextView and the
 * HTML body into a WebView. onCreateView builds the holder that displayArticle writes into, so
 * displayArticle only works after the view has been created.
 */
package dz.nedjma.tstart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import dz.nedjma.tstart.R;
import dz.nedjma.tstart.utils.ImageLoader;
import dz.nedjma.tstart.utils.LocallyFiles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "ValidFragment", "NewApi" })
public class NewsAdapterPager extends Fragment {

	LinearLayout globalView;
	private JSONArray news;
	// Index of the post inside the "posts" array; it stays 0 unless set by the constructor or read
	// back from the arguments.
	private int ids = 0;
	public String imgUrl = "", commentUrl;
	private ImageLoader imageLoader;
	public LayoutInflater mInflater;
	public boolean firstload = true;
	LocallyFiles locallyFiles;

	public NewsAdapterPager() {
	}
	// Builds the helpers from the given context and also stores ids in the argument bundle, so
	// that a system-recreated instance can read it back in onCreateView.
	public NewsAdapterPager(Context context, int ids) {
		this.ids = ids;
		imageLoader = new ImageLoader(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		locallyFiles = new LocallyFiles(context);
		Bundle arguments = new Bundle();
		arguments.putInt("ids", ids);
		setArguments(arguments);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.article,container, false);
		holder = new ViewHolder();
		holder.date = (TextView)view.findViewById(R.id.date);
		holder.date.setTextSize(17);
		holder.date.setTextColor(Color.RED);
		holder.articleContent = (WebView)view.findViewById(R.id.articleContent); 
		// The WebView stays hidden until displayArticle succeeds, so a post that fails to parse
		// leaves no empty web area.
		holder.articleContent.setVisibility(View.GONE);
		view.setTag(holder);
		// recreated by the system through the empty constructor: the post's index comes back
		// from the arguments
		if (locallyFiles == null) {
			ids = getArguments().getInt("ids");
			locallyFiles = new LocallyFiles(getActivity());
		}
		// getFileContent returns null when the news file is absent, so this line expects the file
		// to have been saved before the fragment is shown.
		news = locallyFiles.getFileContent("news").optJSONArray("posts");
		displayArticle(ids, news);
		return view;
	}
	
	public class WebClient extends WebViewClient{
		/**
		 * Returning true tells a WebView using this client that the URL was handled, so it does
		 * not navigate to it.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return true;
		}
	}
	
	// One holder per fragment, set in onCreateView and read by displayArticle.
	ViewHolder holder = null;
	class ViewHolder{
		public TextView date;
		public WebView articleContent;
		public ImageButton retourebtn;
	}
	
	@SuppressWarnings("deprecation")
	public void displayArticle(int idArticle, JSONArray allArticle){
		try {
			// getJSONObject throws when the index is out of range or "attachments" is missing; the
			// catch below then leaves the article hidden.
			JSONObject article = allArticle.getJSONObject(idArticle);
			imgUrl = urlCorrect(article.getJSONObject("attachments").optString("url"));
			// Drops the last 21 characters: a 50-character URL keeps its first 29, and a URL
			// shorter than 21 becomes an empty string through Math.max rather than a negative end
			// index.
			imgUrl = imgUrl.subSequence(0, Math.max(0, imgUrl.length()-21)).toString();
			holder.date.setText(Html.fromHtml(article.optString("date")));
			holder.articleContent.setVisibility(View.VISIBLE);
			WebSettings webViewSettings = holder.articleContent.getSettings();
			
			webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webViewSettings.setJavaScriptEnabled(true);
			
			webViewSettings.setLoadsImagesAutomatically(true);
			// Uses cached resources whenever present and goes to the network only otherwise.
			webViewSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			
            webViewSettings.setPluginsEnabled(true);
            webViewSettings.setBuiltInZoomControls(false);
            webViewSettings.setPluginState(WebSettings.PluginState.ON);
            String htmlData = article.optString("content");
			// JSON-escaped slashes "\/" in the stored content are turned back into "/" so that
			// tags and links inside the HTML are valid.
			htmlData = htmlData.replace("\\/", "/");
			// Relative URLs in the post resolve against this base.
			holder.articleContent.loadDataWithBaseURL("x-data://base",htmlData,"text/html","UTF-8",null);
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	public String urlCorrect(String url) {
		
		return url.replace("\\/", "/");
	}
}
