package unnamed;

/**
 * The second argument of MultiListener's kind-2 listener (beside media3's AnalyticsListener.EventTime). No line calls
 * a member of it, so it has none.
 */
public interface Tag {
}
