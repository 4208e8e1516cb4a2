package unnamed;

/**
 * Resource ids (drawable) that callers name through this class; each equals the generated R id of the same name.
 */
public final class ButtonIds {
    public static int follow_button_following_bg = 0x7f080418;
    public static int follow_button_unfollowing_bg = 0x7f08041a;
}
