package unnamed;

/** A preference screen that its fragment component injects (HiltPreferenceFragment, through OspStatsAccessor). */
public interface NewsSource {
}
