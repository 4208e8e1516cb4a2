package unnamed;

/** A media source's description; its PeriodId names one period of the media (DbRunnable kind 0). */
public abstract class MediaSourceInfo {
    public abstract static class PeriodId {
    }
}
