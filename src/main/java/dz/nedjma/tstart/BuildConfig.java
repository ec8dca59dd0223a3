package dz.nedjma.tstart;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
