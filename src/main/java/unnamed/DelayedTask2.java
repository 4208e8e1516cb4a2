package unnamed;

/**
 * A task the messages page posts after a load (kind 7): when the list kept a scroll position, the
 * page is told to align that row and the list is moved to it, so that its scroll listener brings the
 * row to the top. A second class under the name the page uses; DelayedTask is another one.
 */
public final class DelayedTask2 implements Runnable {
    public final NotificationsFragment fragment;
    public final int kind;

    public DelayedTask2(NotificationsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        int position = fragment.getItemList().scrollPosition;
        if (kind == 7 && fragment.isAdded() && fragment.recyclerView != null && position > 0) {
            fragment.pendingScroll = true;
            fragment.recyclerView.scrollToPosition(position);
        }
    }
}
