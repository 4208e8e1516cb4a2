/*
 * Holds one shared static `PlayCoreLogger` with a fixed tag.
 */
package unnamed;

public final class PhoneskyVerificationLogs {

    public static final PlayCoreLogger logger = new PlayCoreLogger("PhoneskyVerificationUtils");
}
