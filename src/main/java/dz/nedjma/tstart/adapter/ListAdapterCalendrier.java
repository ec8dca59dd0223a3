package dz.nedjma.tstart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import dz.nedjma.tstart.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row per concert object, showing "date" and "lieu". getWrappedAdapter returns itself, so a
 * cast of getAdapter() to WrapperListAdapter works with or without a header.
 */
public class ListAdapterCalendrier extends BaseAdapter implements WrapperListAdapter {

	private LayoutInflater inflater;
	private JSONArray news;
	ViewHolder holder = null;

	public ListAdapterCalendrier(Context context, JSONArray news) {

		this.news = news;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Calendrier passes null when the file has no "concert" array: the list is then empty.
	 */
	public int getCount() {
		return news == null ? 0 : news.length();
	}

	/**
	 * Returns the position, not the JSON object.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		// Rows are recycled: a holder is created only when no view is passed in.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.calendrier_list_item, null);
			holder.date = (TextView) vi.findViewById(R.id.date);	// date du concert
			holder.lieu = (TextView) vi.findViewById(R.id.lieu);	// lieu du concert
			vi.setTag(holder);

		} else {
			holder = (ViewHolder) vi.getTag();
		}

		JSONObject currentItem = news.optJSONObject(position);

		holder.date.setText(currentItem.optString("date"));
		holder.lieu.setText(currentItem.optString("lieu"));

		return vi;
	}

	/**
	 * Call notifyDataSetChanged after replacing the array so the list redraws.
	 */
	public void setNews(JSONArray jSonArray) {
		this.news = jSonArray;
	}

	public ListAdapter getWrappedAdapter() {
		return this;
	}

	class ViewHolder {

		public TextView date;
		public TextView lieu;
	}
}
