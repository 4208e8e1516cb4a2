/*
 * When a non-null feed config is accepted, schedules a new BackgroundTask3 built with 0 through
 * App.shortcuts(); a null config does nothing.
 */
package unnamed;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;

public final class FeedConfigConsumer implements Consumer2, ValueListener {
    @Override
    public final void accept(Object config) {
        if (((FeedConfig) config) != null) {
            PrefFile.MmkvPreferences logger = NativePushJob.pushPreferences;
            App.shortcuts().schedule(new BackgroundTask3(0));
        }
    }
}
