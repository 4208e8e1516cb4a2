package unnamed;

/** The last Bream model hash seen, kept under its lock (BreamStateListener writes it). */
public final class BreamHashHolder {
    public static final Object LOCK = new Object();
    public static String modelHash;

    private BreamHashHolder() {
    }
}
