package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.social.widget.BaseVoteView;

/** A vote cast on a news feed post card's poll: the card's list hears "vote_info_changed", as the post pages do. */
public final class VoteChangeCallback implements BaseVoteView.VoteChangeListener {
    @NonNull
    public final NewsPostViewHolder holder;

    public VoteChangeCallback(@NonNull NewsPostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onVoteChanged(VoteState voteState) {
        holder.report(holder.voteView, "vote_info_changed");
    }
}
