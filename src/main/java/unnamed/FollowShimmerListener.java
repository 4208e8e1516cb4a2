package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.ShimmerFrameLayout;
import com.opera.android.recommendations.views.ArticleCardViewHolder;

/**
 * Keeps a card's follow button highlighted while the shimmer over the follow suggestion runs, and
 * gives it back the look of the real follow state when the shimmer stops.
 */
public final class FollowShimmerListener implements ShimmerFrameLayout.ShimmerListener {
    @NonNull
    public final ArticleCardViewHolder holder;

    public FollowShimmerListener(@NonNull ArticleCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onShimmerStart() {
        holder.updateButtonState(true);
    }

    @Override
    public void onShimmerStop() {
        holder.updateButtonState(holder.following);
    }
}
