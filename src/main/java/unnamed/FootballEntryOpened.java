package unnamed;

/** Event: football was opened from an entry point. */
public final class FootballEntryOpened {
    public final String entryPoint;

    public FootballEntryOpened(String entryPoint) {
        this.entryPoint = entryPoint;
    }
}
