package unnamed;

/** Event: a speed dial was added. */
public final class SpeedDialAdded {
    public final String entry;

    public SpeedDialAdded(String entry) {
        this.entry = entry;
    }
}
