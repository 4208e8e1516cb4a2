package unnamed;

/**
 * The app's one night mode helper, handed out by FactorySupplier for any id but 0.
 */
public final class NightModeUtils {
    private static final NightModeUtils INSTANCE = new NightModeUtils();

    private NightModeUtils() {
    }

    public static NightModeUtils getInstance() {
        return INSTANCE;
    }
}
