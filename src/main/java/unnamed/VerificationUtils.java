/*
 * Holds one shared PlayCoreLogger, created at class load with a fixed tag.
 */
package unnamed;

public final class VerificationUtils
{
    public static final PlayCoreLogger LOGGER;

    static {
        LOGGER = new PlayCoreLogger("PhoneskyVerificationUtils");
    }
}
