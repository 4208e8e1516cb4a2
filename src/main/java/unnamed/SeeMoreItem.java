package unnamed;

import androidx.annotation.NonNull;

/**
 * The "see more" row at the end of an offline reading category: which category it opens and how
 * many saved articles are still not shown.
 */
public final class SeeMoreItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final String id;
    @NonNull
    public final String name;
    public int count;

    public SeeMoreItem(@NonNull String id, @NonNull String name, int count) {
        this.id = id;
        this.name = name;
        this.count = count;
    }

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }
}
