// Stand-in for Google Play services / Maps (no renderer; shows markers and camera as text).
package com.google.android.gms.common;

public class ConnectionResult {

	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;
}
