package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.social.widget.BaseVoteView;

/**
 * An answer tapped on a news feed post card's poll: only a signed-in user votes; anyone else is asked to log in
 * first and the vote is not cast.
 */
public final class VoteItemClickCallback implements BaseVoteView.VoteItemClickListener {
    @NonNull
    public final NewsPostViewHolder holder;

    public VoteItemClickCallback(@NonNull NewsPostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onVoteItemClicked(@NonNull VoteOption option) {
        if (holder.config.isLoggedIn()) {
            return true;
        }
        holder.config.login(null, holder.itemView.getContext(), "post_news_card");
        return false;
    }
}
