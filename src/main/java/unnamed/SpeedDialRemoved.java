package unnamed;

/** Event: a speed dial was removed. */
public final class SpeedDialRemoved {
    public final String entry;

    public SpeedDialRemoved(String entry) {
        this.entry = entry;
    }
}
