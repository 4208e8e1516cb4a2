/*
 * Builds one feed page. The builder asks the start-page builder for a holder of the configured
 * feed, using the host's availability. It then wraps the holder in a feed adapter for the given
 * page index.
 */
package unnamed;

import com.opera.android.startpage.layout.feed_specific.FeedPageLayout;

public final class FeedBuilder implements PageBuilder {
    public final HostConfig hostConfig;
    public final StartPageBuilder feedSource;
    public final FeedSource feedConfig;
    public final TabItem layoutOptions;
    public final int pageIndex;

    public FeedBuilder(
            HostConfig hostConfig,
            StartPageBuilder feedSource,
            FeedSource feedConfig,
            TabItem layoutOptions,
            int pageIndex) {
        this.hostConfig = hostConfig;
        this.feedSource = feedSource;
        this.feedConfig = feedConfig;
        this.layoutOptions = layoutOptions;
        this.pageIndex = pageIndex;
    }

    @Override
    public final FeedSink build() {
        Availability availability = hostConfig.availability;
        FeedHolder holder = feedSource.createHolder(feedConfig, availability);

        // Default settings pass false for the two flags after the 0 and pass no settings object.
        // Other settings turn both flags on and pass the tab's settings through. The 0 and the
        // last true flag are the same in both branches.
        if (layoutOptions.settings.isDefault()) {
            return FeedPageLayout.createFeedAdapter(
                    feedSource, holder, pageIndex, 0, false, false, true, null);
        } else {
            return FeedPageLayout.createFeedAdapter(
                    feedSource,
                    holder,
                    pageIndex,
                    0,
                    true,
                    true,
                    true,
                    layoutOptions.settings);
        }
    }
}
