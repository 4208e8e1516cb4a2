package unnamed;

/** A send step run on the main thread (DispatchRunnable6 kind 8). */
public interface Send {
    void execute();
}
