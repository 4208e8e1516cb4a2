package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.ClipFeedItem;

/** Kind 3 (AbstractClipCardHolder's negative feedback button): the clip's feedback reasons, sent as a video report. */
public final class FeedbackClickListener implements View.OnClickListener {
    public final int kind;
    @NonNull
    public final AbstractClipCardHolder holder;
    @NonNull
    public final Context context;

    public FeedbackClickListener(int kind, @NonNull AbstractClipCardHolder holder, @NonNull Context context) {
        this.kind = kind;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ClipFeedItem item = holder.currentItem;
        if (item != null) {
            ShareHelper.reportAbuse(context, item.entry, "clip_news_card", null, false);
        }
    }
}
