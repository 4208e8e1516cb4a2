package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A sports card of the feed (SportsViewHolder): its header title, the sport it links to, whether
 * its content has loaded (the holder spins until then) and the holder it is bound to.
 */
public final class SportsItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @Nullable
    public final String title;
    @NonNull
    public final SportType sportType;
    public boolean loaded;
    @Nullable
    public SportsViewHolder viewHolder;

    public SportsItem(@Nullable String title, @NonNull SportType sportType) {
        this.title = title;
        this.sportType = sportType;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
