/*
 * A ListView with a pull-to-refresh header. builListViewHeader inflates the header, adds it, and
 * measures the padding threshold space. onTouchEvent grows the header's top padding while the
 * finger drags down with the first row visible; once the padding reaches space, the prompt
 * switches to the release text and the arrow rotates. The next touch event that is not a move
 * hides the header, and it calls UpdateTwitter if the release text was showing. UpdateTwitter
 * fetches a JSON array on a background thread and reports through handler, which updates the
 * wrapped adapter or shows a toast.
 */
package dz.nedjma.tstart.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.WrapperListAdapter;

import dz.nedjma.tstart.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class CustomizedListView extends ListView implements AbsListView.OnScrollListener, View.OnTouchListener {

    public JSONArray twitterArray;
    /**
     * Y where the current pull started; 0 means no start has been recorded yet.
     */
    private int yPosition = 0;
    /**
     * The first non-move event after construction only seeds yPosition and does not close a pull.
     */
    private boolean firstDownAction = true;
    /**
     * Stays true until the first qualifying touch sample records the pull's start Y.
     */
    private boolean firstYposition = true;
    private LayoutInflater mInflater;
    private TextView date, message;
    private ImageView imageArrow;
    private LinearLayout linearLayout;
    private RotateAnimation rotateAnimation, reverseRotateAnimation;
    private JSONArray news, latestUpdate;
    private InputStream is;
    ProgressDialog progressDialog;
    /**
     * Padding in pixels the header must reach before releasing triggers a refresh; set once in
     * builListViewHeader.
     */
    private int space;

    public CustomizedListView(Context context) {
        super(context);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        builListViewHeader(mInflater);

    }

    public CustomizedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        builListViewHeader(mInflater);
    }

    public CustomizedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        builListViewHeader(mInflater);
    }

    public boolean onTouchEvent(MotionEvent event) {

        // Move events do nothing in this switch; down, up, cancel and every other action fall into
        // default, so a release and a new press both end any pull in progress.
        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE:
                break;

            default:
                Log.d("action", "down");
                if (firstDownAction) {

                    // Seeding with 1 lets the first samples pass the yPosition <= y test below
                    // before a real start point is recorded.
                    if (yPosition == 0) {
                        yPosition = 1;
                    }

                    firstDownAction = false;
                } else {
                    message.setVisibility(View.GONE);
                    date.setVisibility(View.GONE);
                    imageArrow.setVisibility(View.GONE);
                    // A refresh starts only if the drag had reached the release state before this
                    // event.
                    if (message.getText().equals("Rel\u00c3\u00a2cher pour mettre \u00c3\u00a0 jour")) {
                        this.message.setVisibility(View.GONE);
                        this.date.setVisibility(View.GONE);
                        this.imageArrow.setVisibility(View.GONE);
                        this.imageArrow.clearAnimation();
                        UpdateTwitter();
                    }
                    // Resets the prompt, folds the header back and lets the next pull record a
                    // fresh start point.
                    message.setText("Tirer pour mettre \u00c3\u00a0 jour");
                    linearLayout.setPadding(linearLayout.getPaddingLeft(), 0,
                            linearLayout.getPaddingRight(), linearLayout.getPaddingBottom());
                    firstYposition = true;
                    yPosition = 0;
                }
                break;
        }

        Log.d("TouchEvent", "action move");

        int historySize = event.getHistorySize();
        int pointerCount = event.getPointerCount();

        // Walks every batched historical sample of every pointer; events that carry no history
        // skip the padding update entirely.
        for (int h = 0; h < historySize; h++) {
            for (int p = 0; p < pointerCount; p++) {

                // A sample counts only while the first row is on screen and the finger is not
                // above the recorded start Y.
                if (this.getFirstVisiblePosition() == 0 && yPosition <= event.getHistoricalY(p, h)) {

                    if (firstYposition) {
                        yPosition = (int) event.getHistoricalY(p, h);
                        firstYposition = false;
                    }
                    linearLayout.setVisibility(View.VISIBLE);
                    message.setVisibility(View.VISIBLE);
                    date.setVisibility(View.VISIBLE);
                    date.setText("Latest update");
                    imageArrow.setVisibility(View.VISIBLE);

                    // Padding is one seventh of the drag distance, capped at 1.5 × space. Example
                    // with space 15 and start Y 100: a sample at 205 gives 105 / 7 = 15, which
                    // reaches space and shows the release prompt; a sample at 400 gives 42, which
                    // is capped at 22.
                    double gap = (double) (event.getHistoricalY(p, h) - yPosition) / 7;
                    
                    int y = (int) gap;
                    y = Math.min(y, (int) (1.5*space));
                    linearLayout.setPadding(linearLayout.getPaddingLeft(), y,
                            linearLayout.getPaddingRight(), linearLayout.getPaddingBottom());

                    // The release prompt and arrow rotation fire once, on the first sample whose
                    // padding reaches space.
                    if (y >= space && !message.getText().equals("Rel\u00c3\u00a2cher pour mettre \u00c3\u00a0 jour")) {
                        message.setText("Rel\u00c3\u00a2cher pour mettre \u00c3\u00a0 jour");
                        imageArrow.clearAnimation();
                        imageArrow.startAnimation(rotateAnimation);
                    }
                }
            }
        }

        // The event still goes to ListView, so normal scrolling and item clicks keep working
        // during a pull.
        return super.onTouchEvent(event); 
    }

    public void builListViewHeader(LayoutInflater inflater) {

        // Both rotations turn the arrow 180 degrees around its own centre over 250 ms, and
        // fillAfter keeps the end angle after the animation stops.
        rotateAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(250);
        rotateAnimation.setFillAfter(true);

        reverseRotateAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseRotateAnimation.setInterpolator(new LinearInterpolator());
        reverseRotateAnimation.setDuration(250);
        reverseRotateAnimation.setFillAfter(true);

        linearLayout = (LinearLayout) inflater.inflate(R.layout.linearlayoutlistview, null);
        message = (TextView) linearLayout.findViewById(R.id.message);
        date = (TextView) linearLayout.findViewById(R.id.date);
        imageArrow = (ImageView) linearLayout.findViewById(R.id.imageViewListView);
        // Adding the header makes ListView wrap whatever adapter is set later, which the handler
        // relies on when it unwraps the adapter.
        addHeaderView(linearLayout);

        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        // The header is measured at an exact height of 35 px, so space = 35 minus the message's
        // measured height; for example, a 20 px message gives space 15.
        int heightSpec = MeasureSpec.makeMeasureSpec(35, MeasureSpec.EXACTLY);
        linearLayout.measure(widthSpec, heightSpec);
        space = linearLayout.getMeasuredHeight() - message.getMeasuredHeight();
        // The header's children start hidden, so nothing but an empty header row shows until a
        // pull begins.
        message.setVisibility(View.GONE);
        date.setVisibility(View.GONE);
        imageArrow.setVisibility(View.GONE);
    }

    /**
     * Runs the HTTP request on a new thread and never touches views there; the outcome goes to
     * handler as code 0 (parsed), 1 (connection failed) or 2 (read or parse failed).
     */
    public void UpdateTwitter() {

        new Thread(new Runnable() {

            public void run() {

                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost("http://feed.example/tstart/twitterapi/");
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity = response.getEntity();
                    is = entity.getContent();
                } catch (Exception e) {
                    Log.e("log_tag", "Error in http connection to twitter " + e.toString());
                    handler.sendEmptyMessage(1);
                    return;
                }
                // convert response to string
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {

                    StringBuilder sb = new StringBuilder();
                    String line = null;

                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    is.close();
                    // The whole response must parse as a JSON array, or code 2 is sent instead of
                    // 0.
                    twitterArray = new JSONArray(sb.toString());

                    handler.sendEmptyMessage(0);

                } catch (Exception e) {
                    handler.sendEmptyMessage(2);

                    e.printStackTrace();
                }

            }
        }).start();

    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
    }

    /**
     * Created when the view is constructed, so handleMessage runs on that thread's looper,
     * normally the UI thread, which makes it a valid place to touch the adapter and show toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 0:

                    // Because a header was added, getAdapter returns the header wrapper; the
                    // adapter inside must be a ListAdapterCalendrier, or the cast throws
                    // ClassCastException.
                    WrapperListAdapter wrapperListAdapter = (WrapperListAdapter) getAdapter();
                    ListAdapterCalendrier adapter = (ListAdapterCalendrier) wrapperListAdapter.getWrappedAdapter();
                    // The second setNews replaces the first, so the adapter ends up holding the
                    // "posts" of entry 1 of the fetched array.
                    adapter.setNews(latestUpdate);
                    adapter.setNews(twitterArray.optJSONObject(1).optJSONArray("posts"));
                    // Without this call the list keeps drawing the rows it had before.
                    adapter.notifyDataSetChanged();

                    break;
                case 1:

                    Toast.makeText(getContext(), "No connection to server", Toast.LENGTH_SHORT).show();


                    break;
                case 2:

                    Toast.makeText(getContext(), "json twitter error", Toast.LENGTH_SHORT).show();
                    break;

            }

        }
    };

    public void alert() {
        Toast.makeText(getContext(), "Verifiez votre connection est essayez \u00e0\u00a0 nouveau",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
