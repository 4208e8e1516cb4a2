package unnamed;

/**
 * "com.google.firebase.perf.SdkEnabled"
 */
public final class FirebasePerfSdkEnabled extends q0 {
	public static FirebasePerfSdkEnabled INSTANCE;

	public FirebasePerfSdkEnabled() {
		super(0);
	}

	@Override
	public final String K() {
		return "com.google.firebase.perf.SdkEnabled";
	}
}
