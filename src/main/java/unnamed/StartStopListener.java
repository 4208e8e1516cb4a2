package unnamed;

/**
 * Told of each start and stop.
 */
public interface StartStopListener {
    void start();

    void stop();
}
