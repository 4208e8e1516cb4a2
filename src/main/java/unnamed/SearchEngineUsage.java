package unnamed;

import java.util.Map;

/** Event: uses of each search engine since the last report. */
public final class SearchEngineUsage {
    public final Map counts;

    public SearchEngineUsage(Map counts) {
        this.counts = counts;
    }
}
