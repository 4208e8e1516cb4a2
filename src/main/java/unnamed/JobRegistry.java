package unnamed;

/**
 * Jobs whose outcome is told once: while a job is active, ResultConsumer3 posts a {@link JobEvent}
 * with its payload and marks the event sent.
 */
public final class JobRegistry {
    public static final class Job {
        public boolean active;
        public boolean eventSent;
        public Object payload;
    }
}
