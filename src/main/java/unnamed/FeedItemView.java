package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A clip post card in a slide of the feed (a social friend's post, or a clip card of a publisher's
 * cluster); the card's actions go to the feed's callbacks.
 */
public final class FeedItemView extends AbstractClipCardHolder {
	/** The post's text; a click on it counts as one on the card unless text is selected (ClickRouter kind 5). */
	@Nullable
	public final TextView textView;

	public FeedItemView(@NonNull View itemView, @Nullable FeedCallbacks callbacks) {
		super(itemView, callbacks);
		textView = descriptionView;
	}
}
