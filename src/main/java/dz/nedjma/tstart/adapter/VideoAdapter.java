/*
 * Adapts a JSON array to a list, one row per element. Each row shows the element's HTML-decoded
 * "title" and an image fetched by ImageLoader from its "image" field. Its second text view is
 * hidden. Rows are recycled through a ViewHolder kept in each view's tag. setNews swaps the array,
 * and notifyDataSetChanged then makes the list redraw from it.
 */
package dz.nedjma.tstart.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import dz.nedjma.tstart.R;
import dz.nedjma.tstart.utils.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoAdapter extends BaseAdapter implements WrapperListAdapter {
	
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Shared field overwritten on every getView call, pointing at the holder of the row being
	 * bound.
	 */
	ViewHolder holder = null;
	private ImageLoader imageLoader;
	private JSONArray news;

	public VideoAdapter(Context context, JSONArray news){
		this.news = news;
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(context);
	}
	
	@Override
	public int getCount() {
		return news.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer, not the JSON element; callers needing data
		// use getNews().
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the root layout params from the XML are not
			// applied.
			vi = inflater.inflate(R.layout.custom_item, null);
			holder.title = (TextView) vi.findViewById(R.id.title);
			holder.text = (TextView) vi.findViewById(R.id.text);
			// INVISIBLE keeps the text view's space in the row layout, unlike GONE.
			holder.text.setVisibility(TextView.INVISIBLE);
			holder.imgNews = (ImageView) vi.findViewById(R.id.news_image);
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();
		
		JSONObject currentItem = news.optJSONObject(position);
		
		holder.title.setText(Html.fromHtml(currentItem.optString("title")));
		String urlImg = currentItem.optString("image");
		imageLoader.DisplayImage(urlImg, holder.imgNews);

		return vi;
	}
	
	public JSONArray getNews() {
		return news;
	}

	public void setNews(JSONArray news) {
		this.news = news;
	}

	class ViewHolder {
		public TextView title;
		public TextView text;
		public ImageView imgNews;
	}
	
	public void notifyDataSetChanged(){
		super.notifyDataSetChanged();
	}

	/**
	 * Reports itself as the wrapped adapter, so unwrapping returns the same instance.
	 */
	public ListAdapter getWrappedAdapter() {
		return this;
	}

}
