package unnamed;

/** What AbstractSession uses where a subclass gives nothing else. */
public final class SessionDefaults {
    public static final SessionPolicy DEFAULT_POLICY = new SessionPolicy();
}
