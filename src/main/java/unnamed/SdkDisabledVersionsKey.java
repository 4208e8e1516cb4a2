/*
 * Config flag whose cache key is the Firebase Performance disabled-SDK-versions setting; a static
 * field can hold a shared instance.
 */
package unnamed;

public final class SdkDisabledVersionsKey extends ConfigFlag {
    public static SdkDisabledVersionsKey instance;

    public SdkDisabledVersionsKey() {
        super(0);
    }

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.SdkDisabledVersions";
    }
}
