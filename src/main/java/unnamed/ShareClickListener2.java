package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.ClipFeedItem;

/** Kind 3 (AbstractClipCardHolder's share button; ShareClickListener is the share dialog's row): the clip's share sheet. */
public final class ShareClickListener2 implements View.OnClickListener {
    @NonNull
    public final AbstractClipCardHolder holder;
    public final int kind;

    public ShareClickListener2(@NonNull AbstractClipCardHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ClipFeedItem item = holder.currentItem;
        if (item == null) {
            return;
        }
        ShareHelper.showShareSheet(view.getContext(), item.entry, null, null, item.entry.content.isDownloadable(), 0,
                "clip_news_card", null, false, false, false, false, false);
    }
}
