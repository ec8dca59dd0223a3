/*
 * Adapts a JSON array of speakers to conf_list_item rows, each showing the entry's "nom" text and
 * loading its "photo" URL through ImageLoader. Rows are recycled through a ViewHolder kept in each
 * view's tag. setNews swaps the backing array; notifyDataSetChanged must follow it for the list to
 * redraw. getWrappedAdapter returns the adapter itself, so code that unwraps a WrapperListAdapter
 * still reaches this object.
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

public class ListAdapterConferenciers extends BaseAdapter implements WrapperListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private JSONArray news;
    private ImageLoader imageLoader;
    ViewHolder holder = null;

    public ListAdapterConferenciers(Context context, JSONArray news) {

        this.news = news;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(context);
    }

    public int getCount() {
        // news must be non-null; the row count follows the array length and changes only through
        // setNews.
        return news.length();
    }

    public Object getItem(int position) {
        // Returns the position, not the JSON entry; callers read the entry from getNews instead.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // A null convertView means no row is free to reuse, so a new one is inflated and its
        // holder is stored as the tag; a recycled row gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.conf_list_item, null);
            holder.nom = (TextView) vi.findViewById(R.id.nom);      // name
            holder.img = (ImageView) vi.findViewById(R.id.img);  // thumb image
            vi.setTag(holder);

        } else {
            holder = (ViewHolder) vi.getTag();
        }

        JSONObject currentItem = news.optJSONObject(position);

        String title = currentItem.optString("nom");
        holder.nom.setText(title);

        String urlImg = currentItem.optString("photo");

        // The image is loaded through ImageLoader into the recycled ImageView.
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
