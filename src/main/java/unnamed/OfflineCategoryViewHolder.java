package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

/** The heading row of a category on the offline reading page: the category's name. */
public final class OfflineCategoryViewHolder extends ItemViewHolder {
    @NonNull
    public final TextView title;

    public OfflineCategoryViewHolder(@NonNull View view) {
        super(view);
        title = view.findViewById(ViewIds.title);
    }

    @Override
    public void onBound(@NonNull FeedItem2 feedItem) {
        super.onBound(feedItem);
        // ChannelItem: the title is the category id, the subtitle its shown name.
        title.setText(((ChannelItem) feedItem).subtitle);
    }
}
