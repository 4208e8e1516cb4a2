/*
 * Click handler that flips the liked state of the live cinema item and shows the like sheet.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class LiveCinemaToggleListener implements View.OnClickListener {

    public final LiveCinemaFragment host;
    public final LikeEffectController toggle;
    public final Context context;

    public LiveCinemaToggleListener(final LiveCinemaFragment host, final LikeEffectController toggle, final Context context) {
        this.host = host;
        this.toggle = toggle;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // The new state is the opposite of the current liked flag. The effect is updated first,
        // then the sheet is shown with that state and the post_live_cinema source.
        boolean willBeLiked = !host.feedItemHolder.data.liked;
        if (willBeLiked) toggle.showLiked();
        else toggle.showUnliked();
        AbstractClipDetailFragment.showLikeSheet(host.feedItemHolder, willBeLiked, context, "post_live_cinema",
                11, null);
    }
}
