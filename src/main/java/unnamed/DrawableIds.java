package unnamed;

public final class DrawableIds {
    /**
     * Not final, so not a compile-time constant: callers read the current value rather than an
     * inlined copy.
     */
    public static int abc_vector_test = 2131230809;
}
