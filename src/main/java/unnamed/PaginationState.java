package unnamed;

/**
 * How far the reader got in an article's comment list (CommentListController): while the page is shown (tracking),
 * the deepest comment row that came into view; scrolled marks a scroll that refresh has not taken in yet.
 */
public final class PaginationState implements HostLifecycleObserver {
    public boolean tracking;
    public boolean scrolled;
    public int maxPosition = -1;
    /** The deepest row taken in by refresh, so the depth the reader reached. */
    public int readPosition = -1;

    @Override
    public void onResume() {
        tracking = true;
    }

    @Override
    public void onPause() {
        tracking = false;
    }

    /** Takes in the last scroll: the deepest row seen so far becomes the read depth. */
    public void refresh() {
        if (!scrolled) {
            return;
        }
        scrolled = false;
        readPosition = Math.max(readPosition, maxPosition);
    }
}
