package unnamed;

/**
 * Settings of the OSP stats upload.
 */
public final class OspConfig {
    public static final String tag = "OSP";
}
