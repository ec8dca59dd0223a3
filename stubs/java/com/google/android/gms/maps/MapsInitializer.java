// Stand-in for Google Play services / Maps (no renderer; shows markers and camera as text).
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class MapsInitializer {

	public static void initialize(Context context)
			throws GooglePlayServicesNotAvailableException {
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS)
			throw new GooglePlayServicesNotAvailableException();
	}
}
