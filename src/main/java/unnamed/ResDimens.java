package unnamed;

/**
 * Resource ids (dimen) that callers name through this class; each equals the generated R id of the same name.
 */
public final class ResDimens {
    public static int commercial_activity_setting_dot = 0x7f0700f4;
    public static int commercial_activity_setting_dot_margin = 0x7f0700f5;
}
