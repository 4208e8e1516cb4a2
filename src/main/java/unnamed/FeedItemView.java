package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A clip post card in a slide of the feed (a social friend's post, or a clip card of a publisher's
 * cluster); the card's actions go to the feed's callbacks.
 */
public final class FeedItemView extends AbstractClipCardHolder {
	public FeedItemView(@NonNull View itemView, @Nullable FeedCallbacks callbacks) {
		super(itemView, callbacks);
	}
}
