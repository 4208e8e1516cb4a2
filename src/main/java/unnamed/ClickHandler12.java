package unnamed;

import android.view.View;

import com.opera.android.BaseFragment;
import com.opera.android.news.newsfeed.LocalNewsSelectFragment;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCardViewHolder;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 0 (VideoDownloadFragment) and kind 3 (DownloadFullscreenFragment): the action bar arrow
 * closes the page.
 * Kind 5 (LocalNewsSelectFragment): a tap on the popup outside its content closes it the way back
 * does.
 * Kind 8 (PublisherCardViewHolder): the dislike dialog was confirmed; the dislike is reported and
 * sent, as when the dialog is not shown.
 */
public final class ClickHandler12 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler12(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 3:
                ((BaseFragment) target).dismiss();
                break;
            case 5:
                ((LocalNewsSelectFragment) target).handleBackPressed();
                break;
            case 8: {
                PublisherCardViewHolder holder = (PublisherCardViewHolder) target;
                PublisherCard card = holder.item;
                if (card != null) {
                    card.backend.reportDislike(card.publisherInfo);
                    holder.sendReaction(ReactionType.DISLIKE);
                }
                break;
            }
        }
    }
}
