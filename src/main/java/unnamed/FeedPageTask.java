package unnamed;

/**
 * Work posted for a feed page (the tree's FeedItemHolder, BaseFragment.FeedPage), chosen by kind. Kind 0 (ClickDispatcher7
 * kind 1, the NSFW redirect confirmed) loads the page's feed again, from its new source.
 */
public final class FeedPageTask implements Runnable {
    public final FeedItemHolder page;
    public final int kind;

    public FeedPageTask(FeedItemHolder page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                page.reloadFeed(null);
                break;
        }
    }
}
