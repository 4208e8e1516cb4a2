package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.social.widget.FeedRecyclerView;

/**
 * A page part that plays its items through a controller: the list whose active item plays. Once the
 * list is laid out in a window it is ready, and UiRunnable kind 2 then switches the playing on.
 */
public class AnimationView {
    @NonNull
    public final FeedRecyclerView controller;

    public AnimationView(@NonNull FeedRecyclerView controller) {
        this.controller = controller;
    }

    /** Whether the list is attached to a window and laid out. */
    public boolean isReady() {
        return controller.isAttachedToWindow() && controller.isLaidOut();
    }
}
