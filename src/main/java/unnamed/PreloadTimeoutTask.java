package unnamed;

import androidx.annotation.NonNull;

/** Starts the feed config preload once the preload delay after start has passed. */
public final class PreloadTimeoutTask implements Runnable {
	@NonNull
	private final PreloadConfigLoader loader;

	public PreloadTimeoutTask(@NonNull PreloadConfigLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.startLoading();
	}
}
