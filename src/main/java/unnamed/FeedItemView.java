package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A clip post card in a slide of the feed (a social friend's post, or a clip card of a publisher's
 * cluster); the card's actions go to the feed's callbacks.
 */
public final class FeedItemView extends AbstractClipCardHolder {
    /** The post's text; a click on it counts as one on the card unless text is selected (ClickRouter kind 5). */
    @Nullable
    public final TextView textView;
    /** The presenter of the feed the card is shown in, refreshed after a tap (ClickHandler13 kind 5); null outside one. */
    public FeedPresenter3 presenter;
    /** The list the card is shown in; null while detached. */
    public RecyclerView recyclerView;

    public FeedItemView(@NonNull View itemView, @Nullable FeedCallbacks callbacks) {
        super(itemView, callbacks);
        textView = descriptionView;
    }
}
