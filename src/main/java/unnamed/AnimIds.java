package unnamed;

/**
 * Resource ids (anim) that callers name through this class; each equals the generated R id of the same name.
 */
public final class AnimIds {
    public static int fragment_enter = R.anim.fragment_enter;
    public static int fragment_exit = R.anim.fragment_exit;
}
