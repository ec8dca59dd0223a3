/*
 * Builds one NewsAdapterPager fragment for each entry of the "posts" array in the locally stored
 * "news" JSON, passing each fragment its index.
 */
package dz.nedjma.tstart.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import dz.nedjma.tstart.utils.LocallyFiles;

import java.util.List;
import java.util.Vector;

import org.json.JSONArray;

public class CreateFragments {

    private List<Fragment> listeFragment = new Vector<Fragment>();
    private Context context;
    public int rubricId;

    public CreateFragments(Context context, JSONArray articlesContent) {

        this.context = context;
    }

    /**
     * Each call appends to the same listeFragment, so a second call returns 2n fragments for n
     * posts.
     */
    public List<Fragment> GetFragmentsList() {

        JSONArray jsonArray = new LocallyFiles(context).getFileContent("news").optJSONArray("posts");

        for (int n = 0; n < jsonArray.length(); n++) {

            listeFragment.add(new NewsAdapterPager(context, n));

        }

        return listeFragment;
    }
}
