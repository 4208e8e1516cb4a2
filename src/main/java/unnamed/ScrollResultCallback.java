package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.TopNewsClusterItemViewHolder;

/**
 * Ends an image swap of the top news cluster card, whether it animated or not: the swap flag is
 * cleared and the image after the new one is preloaded in the same direction.
 */
public final class ScrollResultCallback implements Consumer2<Boolean> {
    @NonNull
    public final TopNewsClusterItemViewHolder holder;
    public final boolean forward;
    public final boolean loop;

    public ScrollResultCallback(@NonNull TopNewsClusterItemViewHolder holder, boolean forward, boolean loop) {
        this.holder = holder;
        this.forward = forward;
        this.loop = loop;
    }

    @Override
    public void accept(@Nullable Boolean swapped) {
        holder.isAnimatingSwap = false;
        holder.preloadNext(forward, loop);
    }
}
