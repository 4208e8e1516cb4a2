package unnamed;

/** Posted once for an active job, with the job's payload. */
public final class JobEvent {
    public final Object payload;

    public JobEvent(Object payload) {
        this.payload = payload;
    }
}
