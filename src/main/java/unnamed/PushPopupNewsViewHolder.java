package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.TagItem;
import com.opera.android.startpage.framework.ItemViewHolder;

/** A news row of the unfolded push popup: the article's title under its label. */
public final class PushPopupNewsViewHolder extends ItemViewHolder {
    @Nullable
    public final TextView title;
    @Nullable
    public final TextView label;

    public PushPopupNewsViewHolder(@NonNull View view) {
        super(view);
        title = view.findViewById(ViewIds.title);
        label = view.findViewById(ViewIds.label);
    }

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        TagItem news = (TagItem) item;
        if (title != null) {
            title.setText(news.article.title);
        }
        if (label != null) {
            label.setText(news.label);
            label.setVisibility(news.label == null ? View.GONE : View.VISIBLE);
        }
    }
}
