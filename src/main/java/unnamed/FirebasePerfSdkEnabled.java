/*
 * ConfigFlag built with 0 whose cache key is the Firebase Performance SDK-enabled string.
 */
package unnamed;

/**
 * "com.google.firebase.perf.SdkEnabled"
 */
public final class FirebasePerfSdkEnabled extends ConfigFlag {
	public static FirebasePerfSdkEnabled INSTANCE;

	public FirebasePerfSdkEnabled() {
		super(0);
	}

	@Override
	public final String getCacheKey() {
		return "com.google.firebase.perf.SdkEnabled";
	}
}
