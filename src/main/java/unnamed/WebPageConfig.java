package unnamed;

/** The values of BaseWebPage's html loading. */
public final class WebPageConfig {
    /** Script put into a page's html; "[INSERT RESOURCE URL]" in it stands for the resource's url. */
    public static final AdxFeatureFlags<String> injectedScript = new AdxFeatureFlags<>("");
}
