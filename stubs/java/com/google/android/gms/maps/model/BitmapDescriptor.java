// Stand-in for Google Play services / Maps (no renderer; shows markers and camera as text).
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

	// the drawable resource id
	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
