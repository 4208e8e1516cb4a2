package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.FollowTopicsViewHolder;
import com.opera.android.recommendations.newsfeed_adapter.PublisherSection;

import java.util.HashSet;
import java.util.Set;

/**
 * The follow button of a follow-topics card (kind 1): once enough topics are picked, they are
 * followed, the picks are locked and the card is rebound (the success view replaces the button).
 */
public final class FollowButtonClickListener implements View.OnClickListener {
    @NonNull
    public final FollowTopicsViewHolder holder;
    public final int kind;

    public FollowButtonClickListener(@NonNull FollowTopicsViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        PublisherSection section = holder.currentItem;
        if (section == null || !section.isSelectionFull()) {
            return;
        }
        Set<PublisherInfo> chosen = new HashSet<>((Set<PublisherInfo>) section.selectedPublishers);
        section.favoritesLocked = true;
        App.appState().getNewsFeedBackend().followPublishers(null, chosen, true);
        section.notifyChanged();
    }
}
