// Stand-in for Google Play services / Maps (no renderer; shows markers and camera as text).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();
	private TextView text;

	public static SupportMapFragment newInstance() {
		return new SupportMapFragment();
	}

	/**
	 * Returns the same map from construction on, even before onCreateView; the real getMap could
	 * return null while the map was not ready.
	 */
	public GoogleMap getMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ScrollView scroll = new ScrollView(getActivity());
		text = new TextView(getActivity());
		scroll.addView(text);
		map.onChange = this::show;
		show();
		return scroll;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		map.onChange = null;
		text = null;
	}

	private void show() {
		StringBuilder s = new StringBuilder();
		for (MarkerOptions m : map.markers) {
			s.append("Marker: ").append(m.getTitle()).append('\n');
			s.append("Snippet: ").append(m.getSnippet()).append('\n');
			s.append("Position: ").append(m.getPosition().latitude)
					.append(", ").append(m.getPosition().longitude).append('\n');
			s.append("Icon: ").append(getResources()
					.getResourceEntryName(m.getIcon().resourceId)).append("\n\n");
		}
		s.append("Camera: ");
		if (map.target == null)
			s.append("none");
		else
			s.append(map.target.latitude).append(", ").append(map.target.longitude);
		s.append("\nZoom: ").append(map.zoom);
		text.setText(s);
	}
}
