package unnamed;

/**
 * Resource ids (attr) that callers name through this class; each equals the generated R id of the same name.
 */
public final class MotionRes {
    public static int colorSurface = R.attr.colorSurface;
    public static int materialCalendarStyle = R.attr.materialCalendarStyle;
    public static int motionDurationShort3 = R.attr.motionDurationShort3;
    public static int motionEasingLinearInterpolator = R.attr.motionEasingLinearInterpolator;
    public static int state_liftable = R.attr.state_liftable;
    public static int state_lifted = R.attr.state_lifted;
}
