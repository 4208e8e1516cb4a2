package unnamed;

import android.view.View;

/** A squad post row of the upload list (post_holder_for_upload_pics, HolderFactory's other types). */
public class PostViewHolder extends SocialFeedViewHolder {
    public PostViewHolder(View itemView, int paddingDimenRes, int dividerColor, boolean hideFollowButton,
            boolean option2, boolean option3, boolean option4) {
        super(itemView, paddingDimenRes, dividerColor, hideFollowButton, option2, option3, option4);
    }
}
