package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A squad post row of the post lists (essay and picture rows): a post holder with the list's
 * divider, and the caption line under the post's media when the layout has one.
 */
public class SocialFeedViewHolder extends SocialPostViewHolder<FeedItem3<?>> {
    @Nullable
    public final TextView captionView;

    /**
     * The divider is paddingDimenRes high in dividerColor; hideFollowButton hides the author's follow badge.
     * The last three flags are list options of the post rows that no row of this build reads.
     */
    public SocialFeedViewHolder(View itemView, int paddingDimenRes, int dividerColor, boolean hideFollowButton,
            boolean option2, boolean option3, boolean option4) {
        super(itemView, paddingDimenRes, dividerColor);
        this.hideFollowButton = hideFollowButton;
        captionView = itemView.findViewById(ViewIds.caption);
    }
}
