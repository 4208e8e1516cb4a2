package unnamed;

/**
 * Events of installing an app component: installed, and a retry that finished.
 */
public final class Installer {
	private Installer() {
	}

	public static final class InstalledEvent {
	}

	public static final class RetryFinished {
	}
}
