package unnamed;

/** Statistics events of the offline reading screens, posted on the event bus. */
public enum OfflineStatsEvent {
    CLICK_OFFLINE_SETTINGS
}
