/*
 * Delayed-show callback for a search toolbar fragment. When the delay ends, it schedules the
 * fragment's hint-hiding runnable 8 seconds later on the hint view, but only if that view exists
 * and the fragment view is ready; cancellation does nothing.
 */
package unnamed;

public final class DelayedShowCallback implements DelayedShow.Callback {

    public final SearchToolbarFragment owner;

    public DelayedShowCallback(SearchToolbarFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onShowDelayed() {
        int maxWidth = SearchToolbarFragment.CENTERED_TEXT_MAX_WIDTH;
        SearchToolbarFragment fragment = this.owner;
        if (fragment.searchHintText != null && fragment.isViewReady()) {
            fragment.searchHintText.postDelayed(fragment.hideSearchHintRunnable, 8000L);
        }
    }

    @Override
    public final void onCancelled() {
    }

}
