package unnamed;

/**
 * Downloads events.
 */
public final class Downloads {
	/** The downloads page was opened. */
	public static final class Opened {
	}

	private Downloads() {
	}
}
