package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * Only set and setException are overridden here, to make them public. Everything else comes from AbstractResolvableFuture.
 */
public final class SettableResultFuture<V> extends AbstractResolvableFuture<V>
{
	@Override
	public final boolean set(V value) {
		return super.set(value);
	}

	@Override
	public final boolean setException(Throwable throwable) {
		return super.setException(throwable);
	}
}
