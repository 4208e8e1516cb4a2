package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.WebViewCardViewHolder;
import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * Makes the views of the cards a start page feed shows between its articles (StartPageFeed's card and ad slot
 * controllers): the red packet cards and an activity's web view card. Other types are left to the feed's own
 * factory.
 */
public final class ItemDelegate implements ItemViewFactory {
    @Nullable
    @Override
    public ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == RedPacketItem.DEFAULT_TYPE) {
            return new RedPacketCardViewHolder(inflater.inflate(LayoutIds.red_packet_card, parent, false));
        }
        if (viewType == WebViewCard.requestCode) {
            return new WebViewCardViewHolder(inflater.inflate(LayoutIds.webview_card, parent, false));
        }
        return null;
    }
}
