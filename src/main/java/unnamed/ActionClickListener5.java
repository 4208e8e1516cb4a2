package unnamed;

import android.view.View;

import com.opera.android.App;

public final class ActionClickListener5
        implements View.OnClickListener
{
    public final ReactionButton owner;
    public final NotificationKind target;
    public final String label;
    public final ReactionButton.Callback callback;

    public ActionClickListener5(ReactionButton owner,
                                NotificationKind target,
                                String label,
                                ReactionButton.Callback callback)
    {
        this.owner = owner;
        this.target = target;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view)
    {
        // The item is read from the button at click time, so it reflects the current binding.
        final FeedItemData socialNewsItem = owner.item;
        // With no item bound, the click does nothing.
        if (socialNewsItem != null) {
            // OpenCallback gets the same item that was checked, even if owner.item changes later.
            App
                    .appState()
                    .getComponents()
                    .feedItemOpener
                    .checkAndOpenFeedItem(view.getContext(),
                            target,
                            label,
                            new OpenCallback(socialNewsItem, owner, callback));
        }
    }

}
