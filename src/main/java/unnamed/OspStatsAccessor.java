package unnamed;

/** The fragment component's injector of a preference screen (HiltPreferenceFragment). */
public interface OspStatsAccessor {
    void inject(NewsSource newsSource);
}
