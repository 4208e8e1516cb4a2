package unnamed;

import androidx.annotation.NonNull;

/** The red packet card of a feed list (RedPacketCardViewHolder shows it), for one action. */
public final class RedPacketItem extends FeedItem2 {
    public static final int DEFAULT_TYPE = RequestCodes2.nextRequestCode(null);

    public final int viewType;
    @NonNull
    public final RedPacketCardEvent.Card action;

    public RedPacketItem(int viewType, @NonNull RedPacketCardEvent.Card action) {
        this.viewType = viewType;
        this.action = action;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
