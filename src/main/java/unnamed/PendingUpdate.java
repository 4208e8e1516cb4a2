package unnamed;

/** An update held back until it is posted to the main thread (DispatchRunnable19 kind 0), where it is applied. */
public interface PendingUpdate {
    void apply();
}
