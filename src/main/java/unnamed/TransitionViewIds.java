package unnamed;

/**
 * Resource ids (id) that callers name through this class; each equals the generated R id of the same name.
 */
public final class TransitionViewIds {
    public static int transition_position = R.id.transition_position;
}
