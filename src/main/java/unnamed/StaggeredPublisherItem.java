package unnamed;

import androidx.annotation.NonNull;

/** A publisher shown by its logo alone, as a big icon of a staggered publisher list. */
public final class StaggeredPublisherItem extends FeedItem2 {
    public static final int STAGGERED_BIG_ICON = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final String logoUrl;

    public StaggeredPublisherItem(@NonNull String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public int getViewType() {
        return STAGGERED_BIG_ICON;
    }
}
