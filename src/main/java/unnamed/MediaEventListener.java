package unnamed;

/** Takes a media source's load event for a window index and period (DbRunnable kind 0). */
public interface MediaEventListener {
    void onEvent(int windowIndex, MediaSourceInfo.PeriodId periodId, LoadData loadData);
}
