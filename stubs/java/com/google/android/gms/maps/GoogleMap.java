// Stand-in for Google Play services / Maps (no renderer; shows markers and camera as text).
package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

	public interface CancelableCallback {
	}

	final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	LatLng target;
	float zoom;

	// set by the fragment that shows this map
	Runnable onChange;

	public Marker addMarker(MarkerOptions options) {
		markers.add(options);
		changed();
		return new Marker();
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null)
			target = update.target;
		zoom = update.zoom;
		changed();
	}

	public void animateCamera(CameraUpdate update, int durationMs,
			CancelableCallback callback) {
		moveCamera(update);
	}

	private void changed() {
		if (onChange != null)
			onChange.run();
	}
}
