package unnamed;

/** The scroll mode shared with ScrollTask, which reads it when it runs. */
public final class SharedState {
    public static int mode;
}
