/*
 * A feed holder that owns a FeedPresenter. The presenter observes both the context's lifecycle
 * owner and this holder and is given the listener, and getHelper returns it as the LifecycleOwner.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ScrollableLayer extends FeedHolder {
    @NonNull
    public final FeedPresenter helper = new FeedPresenter();

    public ScrollableLayer(@NonNull FeedContext context,
                           @NonNull FeedListener listener) {
        super(context);
        helper.observe(context.lifecycleOwner);
        helper.observe(this);
        helper.addListener(listener);
    }

    @Nullable
    @Override
    public final LifecycleOwner getHelper() {
        return helper;
    }
}
