package unnamed;

/** The switches of BaseWebPage's html loading. */
public final class WebPageFlags {
    /** Whether WebPageConfig.injectedScript goes into the html of a page that names its resource. */
    public static final AdxFeatureFlags<Boolean> scriptInjection = new AdxFeatureFlags<>(Boolean.FALSE);
}
