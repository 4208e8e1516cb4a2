package unnamed;

/**
 * The push token task a TokenTaskState keeps (stored by ordinal, so the order stays): nothing to do, a
 * first registration, an update of a registered token, or an unregister. Every task but IDLE still
 * needs a run.
 */
public enum TokenTask {
    IDLE(false),
    REGISTER(true),
    UPDATE(true),
    UNREGISTER(true);

    public final boolean needsRun;

    TokenTask(boolean needsRun) {
        this.needsRun = needsRun;
    }
}
