package unnamed;

public final class PhoneskyVerificationLogs {

    /**
     * One shared logger; every message carries the fixed tag below.
     */
    public static final TaggedLogger logger = new TaggedLogger("PhoneskyVerificationUtils");
}
