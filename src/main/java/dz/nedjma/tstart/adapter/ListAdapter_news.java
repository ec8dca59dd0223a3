/*
 * Adapts a JSON array of news posts to custom_item rows: an HTML-rendered "title", a preview of
 * "content2" cut to 60 characters, and an image from the "attachments" object's "url". Rows are
 * recycled through a ViewHolder stored in each view's tag. setNews replaces the backing array;
 * notifyDataSetChanged must follow it for the list to redraw. getWrappedAdapter returns the
 * adapter itself.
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

public class ListAdapter_news extends BaseAdapter implements WrapperListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private JSONArray news;
    private ImageLoader imageLoader;
    ViewHolder holder = null;

    public ListAdapter_news(Context context, JSONArray news) {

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
        // Returns the position, not the post object.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // A new row is inflated and tagged only when convertView is null; otherwise the holder
        // kept in the recycled row's tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.custom_item, null);
            holder.title = (TextView) vi.findViewById(R.id.title);      // title
            holder.text = (TextView) vi.findViewById(R.id.text);        // text
            holder.imgNews = (ImageView) vi.findViewById(R.id.news_image);  // thumb image
            vi.setTag(holder);

        } else {
            holder = (ViewHolder) vi.getTag();
        }

        JSONObject currentItem = news.optJSONObject(position);


        // Html.fromHtml turns tags and entities in the title into styled text, so markup is not
        // shown raw.
        holder.title.setText(Html.fromHtml(currentItem.optString("title")));

        // The length is measured after HTML is rendered, so tags do not count toward the 60.
        // Example: 100 rendered characters show the first 60 plus "..."; 40 characters show all
        // 40, and "..." is still appended.
        if (Html.fromHtml(currentItem.optString("content2")).length() > 60) {
            holder.text.setText(Html.fromHtml(currentItem.optString("content2")).subSequence(0, 60) + "...");
        } else {
            holder.text.setText(Html.fromHtml(currentItem.optString("content2")) + "...");
        }




        // Each post needs an "attachments" object whose "url" field holds the image address.
        String urlImg = currentItem.optJSONObject("attachments").optString("url");



        // keep only the part before the first '&'
        if (urlImg.indexOf("&") >= 0) {
            // Example: "img.jpg&w=300" becomes "img.jpg"; a URL without '&' is passed on
            // unchanged.
            urlImg = urlImg.substring(0, urlImg.indexOf("&"));
        }

        imageLoader.DisplayImage(urlImg, holder.imgNews);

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

        public ImageView imgNews;
        public TextView title;
        public TextView text;
    }
}
