/*
 * Turns a vote change in a view holder's vote widget into a vote_info_changed item action, passing
 * the holder, its vote view and its item to the dispatcher.
 */
package unnamed;

import com.opera.android.news.social.widget.BaseVoteView;

public final class VoteInfoChangedListener
implements BaseVoteView.VoteChangeListener {
    public final BaseViewHolder presenter;
    public final ActionTarget.ActionTargetListener dispatcher;

    public VoteInfoChangedListener(BaseViewHolder baseViewHolder, ActionTarget.ActionTargetListener actionTargetListener) {
        this.presenter = baseViewHolder;
        this.dispatcher = actionTargetListener;
    }

    @Override
    public final void onVoteChanged(VoteState voteState) {
        // The new vote state itself is not forwarded. The holder's item is cast to SocialListItem,
        // so any other item type fails here with ClassCastException.
        this.dispatcher.onItemAction(this.presenter, this.presenter.voteView, (SocialListItem) this.presenter.item, "vote_info_changed");
    }
}
