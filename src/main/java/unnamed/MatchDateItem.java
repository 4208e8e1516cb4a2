package unnamed;

import androidx.annotation.NonNull;

/** A list row that heads the matches of one day with that day's date text. */
public final class MatchDateItem extends FeedItem2 {
    @NonNull
    public final String date;

    /** The view type that MatchDateViewHolder is made for. */
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    public MatchDateItem(@NonNull String date) {
        this.date = date;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
