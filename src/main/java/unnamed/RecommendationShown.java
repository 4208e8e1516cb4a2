package unnamed;

/** Event: a recommendation was shown. */
public final class RecommendationShown {
}
