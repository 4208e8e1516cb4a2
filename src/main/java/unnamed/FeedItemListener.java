/*
 * Callback that receives the NewsTabFragment when a feed item is selected.
 */
package unnamed;

import com.opera.android.newsfeedpage.feeds.NewsTabFragment;

public interface FeedItemListener {
    void onFeedItemSelected(NewsTabFragment fragment);
}
