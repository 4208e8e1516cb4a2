package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A football league in the league list of the football follow page (FootballLeagueViewHolder):
 * its publisher and whether it is the selected one. Selecting it tells the list, which selects
 * it and clears the others; without a list it selects itself.
 */
public final class PublisherItem extends FeedItem2 {
    public static final int FOOTBALL_LEAGUE_TYPE = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final PublisherFeedAdapter.PublisherItemState state;
    @Nullable
    public FootballLeagueViewHolder holder;
    /** The list that keeps one league selected; told when the reader picks this one. */
    @Nullable
    public Consumer2<PublisherItem> selectionListener;

    public PublisherItem(@NonNull PublisherFeedAdapter.PublisherItemState state) {
        this.state = state;
    }

    @Override
    public int getViewType() {
        return FOOTBALL_LEAGUE_TYPE;
    }

    public void select() {
        if (selectionListener != null) {
            selectionListener.accept(this);
        } else {
            setSelected(true);
        }
    }

    public void setSelected(boolean selected) {
        if (state.isFirst == selected) {
            return;
        }
        state.isFirst = selected;
        notifyChanged();
    }
}
