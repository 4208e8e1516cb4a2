package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * The clips related to the one a clip page shows, asked for when the page's host takes them: they
 * are held as clip rows (CLIP_LIVE for a live one) until the page hands them to the host.
 */
public final class RelatedClipsCallback implements FeedPostsCallback {
    @NonNull
    public final ClipDetailFragment.ClipDetailDataSource source;

    public RelatedClipsCallback(@NonNull ClipDetailFragment.ClipDetailDataSource source, @NonNull Context context) {
        this.source = source;
    }

    @Override
    public void onSuccess(HotRepliesResponse<Object> response) {
        ArrayList<ListItem2<?>> rows = new ArrayList<>();
        if (response != null && response.items != null) {
            for (Object item : response.items) {
                if (item instanceof ClipPost) {
                    ClipPost post = (ClipPost) item;
                    rows.add(new KeyedEntry<>(post.video.isLive() ? AdFlags.CLIP_LIVE : AdFlags.CLIP, post.id, post));
                }
            }
        }
        source.pendingList = new ObservableItemList(rows);
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        source.pendingList = null;
    }

    @Override
    public boolean isCancelled() {
        return !source.fragment.isActive();
    }
}
