/*
 * Retries a resource load when a set updates. On update it calls loader.load again with a null
 * first argument and the stored listener, callback and flag, ignoring the set itself. On failure
 * it reports false to the callback.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

public final class ResourceLoaderCallback implements SetUpdateListener {
	public final ResourceLoader loader;
	public final ResourceListener listener;
	public final ResourceCallback callback;
	public final boolean flag;

	public ResourceLoaderCallback(ResourceLoader resourceLoader, ResourceListener resourceListener, ResourceCallback resourceCallback, boolean flag) {
		loader = resourceLoader;
		listener = resourceListener;
		callback = resourceCallback;
		this.flag = flag;
	}

	@Override
	public final void onFailed() {
		Boolean value = false;
		callback.onResult(value);
	}

	@Override
	public final void onUpdated(@NonNull Set<ResourceListener> set) {
		loader.load(null, listener, callback, flag);
	}
}
