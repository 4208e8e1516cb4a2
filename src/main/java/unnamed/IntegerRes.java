package unnamed;

/**
 * Resource ids (integer) that callers name through this class; each equals the generated R id of the same name.
 */
public final class IntegerRes {
    public static int app_bar_elevation_anim_duration = R.integer.app_bar_elevation_anim_duration;
}
