/*
 * When executed, marks the given events as failed in the scheduler's event store. It then sets the
 * resource's next call time to the clock's current time plus delay.
 */
package unnamed;

public final class DeferredSchedule implements TaskRunner.Task {

    public final Scheduler scheduler;

    public final Iterable events;

    public final CachedResource resource;

    public final long delay;

    public DeferredSchedule(Scheduler scheduler, Iterable iterable, CachedResource cachedResource, long delay) {
        this.scheduler = scheduler;
        this.events = iterable;
        this.resource = cachedResource;
        this.delay = delay;
    }

    @Override
    public final Object execute() {
        Scheduler scheduler = this.scheduler;
        EventStore eventStore = scheduler.eventStore;
        eventStore.recordFailure(events);
        // Example: with the clock at 1000 and a delay of 500, the next call time stored is 1500.
        eventStore.recordNextCallTime(scheduler.clock.getTime() + delay, this.resource);
        return null;
    }
}
