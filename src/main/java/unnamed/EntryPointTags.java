package unnamed;

/** View tag keys of the entry point button: key (the entry point's own id) holds the job that runs while the button is attached. */
public final class EntryPointTags {
    public static final int key = R.id.shakewin_entrypoint;
}
