package unnamed;

/**
 * The second class the first commit names EditorFactory (EditorFactory itself opens preference editors): a kind
 * class. Kind 1 (AdResponse.parse) filters the delivered ad providers: it drops a GB provider whose impression
 * window (splash window, delivery window, time since fetch) has passed, so a stale delivery is never shown.
 * Kinds 11 (PostUploadTask's deserializer) and 14 (StoredAdsCleanupTask's load callback) filter nothing.
 */
public final class EditorFactory2 implements Predicate5<Object> {
	public final int kind;

	public EditorFactory2(int kind) {
		this.kind = kind;
	}

	@Override
	public boolean test(Object provider) {
		return kind == 1 && provider instanceof AdResponse.GbProvider && !((AdResponse.GbProvider) provider).isWithinWindow();
	}
}
