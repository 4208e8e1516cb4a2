/*
 * Implements several callback interfaces over one pair of untyped fields, and each method casts
 * first and second to the types it needs. The pairs are a feed holder with its child listener, an
 * article card holder with a Context, an ad slot with a view consumer, or two load listeners. An
 * instance works only for the interface its fields were chosen for, because the other methods'
 * casts fail.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Holds two values whose meaning depends on which of the callback interfaces is invoked.
 */
public final class CompositeListener implements ActionTarget.ActionTargetListener, Loader.OnLoadListener, Callback4 {
    public final Object first;
    public final Object second;

    public CompositeListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onItemAction(ActionTarget actionTarget, View view, Object contentItem, String action) {
        ((BaseFeedViewHolder) this.first).onChildClick((ActionTarget.ActionTargetListener) this.second, actionTarget, view, (ListItem2) contentItem, action);
    }

    public final void onDismissed() {
        ArticleCardHolder articleCardHolder = (ArticleCardHolder) this.first;
        FeedPresenter3 feedPresenter3 = articleCardHolder.currentItem;
        // When the card holds no current item, nothing is refreshed.
        if (feedPresenter3 != null) {
            feedPresenter3.refresh((Context) this.second, false);
        }
    }

    @Override
    public final void onResult(Object result) {
        View view = (View) result;
        ViewUtils.ViewConsumer viewConsumer = (ViewUtils.ViewConsumer) this.second;
        AdSlot adSlot = (AdSlot) this.first;
        AdListener3 adListener = adSlot.adListener;
        // The ad listener is optional. The view is consumed and the slot state is set to 4 in
        // either case.
        if (adListener != null) {
            adListener.onAdClicked();
        }
        viewConsumer.accept(view);
        adSlot.setState(4);
    }

    /**
     * The load state goes to first before second.
     */
    @Override
    public final void onLoaded(FeedSink.LoadState loadState) {
        ((Loader.OnLoadListener) this.first).onLoaded(loadState);
        ((Loader.OnLoadListener) this.second).onLoaded(loadState);
    }
}
