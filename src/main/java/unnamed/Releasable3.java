/*
 * Gives implementations a released flag that can be checked before use.
 */
package unnamed;

public abstract class Releasable3
{
	public static final class ReleasableImpl extends Releasable3
	{
		/**
		 * Volatile so a release on one thread is seen by checks on another.
		 */
		public volatile boolean released;

		public final void checkNotReleased()
		{
			if(released)
			{
				// Once released, every later check throws.
				throw new IllegalStateException("Already released");
			}
		}
	}
}
