package unnamed;

/**
 * Resource ids (drawable) that callers name through this class; each equals the generated R id of the same name.
 */
public final class DrawableRes {
    public static int mute = R.drawable.mute;
}
