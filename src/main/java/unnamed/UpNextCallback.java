package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The "up next" clips of a clip page, asked for after each reload: they take the place of the
 * page's placeholder row, under an "Up next" label (CLIP_LIVE rows for live clips). Without clips
 * the placeholder row goes.
 */
public final class UpNextCallback implements FeedAdapter.ApiCallback<HotRepliesResponse<Object>> {
    @NonNull
    public final ClipDetailFragment.ClipDetailDataSource source;

    public UpNextCallback(@NonNull ClipDetailFragment.ClipDetailDataSource source) {
        this.source = source;
    }

    @Override
    public void onSuccess(HotRepliesResponse<Object> response) {
        int at = source.indexOfType(AdFlags.PLACE_HOLDER);
        if (at < 0) {
            return;
        }
        ArrayList<ListItem2<?>> rows = new ArrayList<>();
        for (Object item : response.items) {
            if (item instanceof ClipPost) {
                ClipPost post = (ClipPost) item;
                rows.add(new KeyedEntry<>(post.video.isLive() ? AdFlags.CLIP_LIVE : AdFlags.CLIP, post.id, post));
            }
        }
        source.removeAt(at);
        if (!rows.isEmpty()) {
            // The first up-next clip is the one the page's complete layout offers as Next.
            source.fragment.pendingEntry = (KeyedEntry<ClipPost>) rows.get(0);
            rows.add(0, new ListItem2<>(AdFlags.LABEL, UUID.randomUUID().toString(),
                    App.appContext.getResources().getString(StringIds.up_next)));
            source.insertAll(at, rows);
        }
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        int at = source.indexOfType(AdFlags.PLACE_HOLDER);
        if (at >= 0) {
            source.removeAt(at);
        }
    }

    @Override
    public boolean isCancelled() {
        return !source.fragment.isActive();
    }
}
