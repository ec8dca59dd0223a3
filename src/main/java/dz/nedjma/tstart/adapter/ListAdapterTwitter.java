/*
 * Adapts a JSON array of tweet objects to twitter_list_item rows, each showing the entry's "text"
 * and loading the "profile_image_url" of its nested "user" object through ImageLoader. Rows are
 * recycled through a ViewHolder stored in each view's tag. setNews replaces the backing array;
 * notifyDataSetChanged must follow it for the list to redraw. getWrappedAdapter returns the
 * adapter itself.
 */
package dz.nedjma.tstart.adapter;

import android.content.Context;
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

public class ListAdapterTwitter extends BaseAdapter implements
        WrapperListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private JSONArray news;
    private ImageLoader imageLoader;
    ViewHolder holder = null;

    public ListAdapterTwitter(Context context, JSONArray news) {

        this.news = news;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(context);
    }

    public int getCount() {
        // news must be non-null; the row count is the array length.
        return news.length();
    }

    public Object getItem(int position) {
        // Returns the position, not the tweet object.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // A null convertView means a new row is inflated and tagged with its holder; otherwise the
        // tagged holder of the recycled row is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.twitter_list_item, null);
            holder.nom = (TextView) vi.findViewById(R.id.nom); // tweet text
            holder.img = (ImageView) vi.findViewById(R.id.img); // thumb image
            vi.setTag(holder);

        } else {
            holder = (ViewHolder) vi.getTag();
        }

        JSONObject currentItem = news.optJSONObject(position);

        String title = currentItem.optString("text");
        holder.nom.setText(title);

        // The avatar comes from the nested "user" object, so each entry needs that object for its
        // image to load.
        String urlImg = currentItem.optJSONObject("user").optString(
                "profile_image_url");

        imageLoader.DisplayImage(urlImg, holder.img);

        return vi;
    }

    public JSONArray getNews() {
        return this.news;
    }

    public void setNews(JSONArray jSonArray) {
        this.news = jSonArray;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public ListAdapter getWrappedAdapter() {
        return this;
    }

    class ViewHolder {

        public ImageView img;
        public TextView nom;
    }
}
