package unnamed;

import androidx.annotation.NonNull;

/**
 * A page that shows a pager of publisher feeds and keeps its state in a FeedViewModel; the fragment
 * load queue lets such a page through (FragmentLoadQueue.isExempt).
 */
public interface FeedViewModelOwner {
    @NonNull
    FeedViewModel getViewModel();
}
