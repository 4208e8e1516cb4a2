package unnamed;

/** Event: a news stream was picked in the bottom bar. */
public final class BottomBarStreamSelected {
    public final NewsStreams.Type stream;

    public BottomBarStreamSelected(NewsStreams.Type stream) {
        this.stream = stream;
    }
}
