package unnamed;

/** The minute of a match as its clock shows it, with the stoppage minutes of the running period (null if none). */
public final class MatchMinute {
    public final Long stoppage;
    public final long minute;

    public MatchMinute(Long stoppage, long minute) {
        this.stoppage = stoppage;
        this.minute = minute;
    }
}
