package unnamed;

/**
 * Only setException is overridden here. Everything else comes from FutureBase.
 */
public final class SettableResultFuture<V> extends FutureBase<V>
{
	@Override
	public final boolean setException(Throwable throwable) {
		throw null;
	}
}
