package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * Only setException is overridden here, to make it public. Everything else comes from AbstractResolvableFuture.
 */
public final class SettableResultFuture<V> extends AbstractResolvableFuture<V>
{
	@Override
	public final boolean setException(Throwable throwable) {
		return super.setException(throwable);
	}
}
