/*
 * Moves the owner's activeCount up by one on start and down by one on stop, so it counts starts
 * not yet matched by a stop.
 */
package unnamed;

public final class CountingListener implements StartStopListener
{
	public final ActiveCounter owner;

	public CountingListener(ActiveCounter owner)
	{
		this.owner = owner;
	}

	@Override
	public final void stop()
	{
		owner.activeCount--;
	}

	@Override
	public final void start()
	{
		owner.activeCount++;
	}
}
