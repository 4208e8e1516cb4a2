package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.apexfootball.model.Team;
import com.opera.android.custom_views.PoliticalPopup;

/**
 * A single listener serves comment jump rows (kind 0) and the topic rows of the political popup.
 * kind decides how holder and wrapper are cast, so both must match the kind they were created with.
 */
public final class ViewClickHandler implements View.OnClickListener {

    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final Object wrapper;

    public ViewClickHandler(RecyclerView.ViewHolder holder, Object wrapper, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.wrapper = wrapper;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Comment item: wrapper is the list's listener, and the holder's item is the jump
            // detail row.
            case 0: {
                CommentItemViewHolder holder = (CommentItemViewHolder)this.holder;
                ListItem2 jumpDetail = (ListItem2)holder.item;
                ((ActionTarget.ActionTargetListener)this.wrapper).onItemAction(holder, view, jumpDetail, "comment_jump_detail");
                break;
            }
            case 1: {
                TeamViewHolder teamHolder = (TeamViewHolder)this.holder;
                TeamClickListener listener = teamHolder.listener;
                // A team holder without a listener ignores the click.
                if (listener != null) {
                    listener.onTeamClicked((Team)this.wrapper);
                }
                break;
            }
            // Any other kind toggles a topic between LIKE and no reaction. The animation follows
            // the new state, and a stats event is sent on every click, like or unlike.
            default: {
                PoliticalPopup.TopicAdapter.TopicViewHolder holder = (PoliticalPopup.TopicAdapter.TopicViewHolder)this.holder;

                PoliticalPopup.TopicAdapter.TopicItem data = (PoliticalPopup.TopicAdapter.TopicItem) this.wrapper;

                data.setReaction(data.reaction == PoliticalPopup.TopicAdapter.Reaction.LIKE ? null : PoliticalPopup.TopicAdapter.Reaction.LIKE);
                if (data.reaction == PoliticalPopup.TopicAdapter.Reaction.LIKE) {
                    holder.likeAnimator.playLiked();
                } else {
                    holder.likeAnimator.playUnliked();
                }

                PoliticalPopup.TopicAdapter.getNewsFeedManager().feedTracker.sendDownloadResult(
                        NewsUiElement.NEW_USER_POLITICAL_POPUP,
                        PoliticalPopup.TopicAdapter.TopicViewHolder.buildStatsValue(data, "like"), false);
                break;
            }
        }

    }
}
