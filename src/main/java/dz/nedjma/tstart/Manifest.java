/*
 * Exposes the app's maps-receive permission name as a string constant.
 */
package dz.nedjma.tstart;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE="dz.nedjma.tstart.permission.MAPS_RECEIVE";
  }
}
