// Stand-in for Google Play services / Maps (no renderer; shows markers and camera as text).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
