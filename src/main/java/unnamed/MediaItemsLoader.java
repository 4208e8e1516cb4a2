/*
 * Answers a media browser child-list request at once, without loading anything. From Android N
 * (API 24) up, the callback gets null, and below that it gets an empty list.
 */
package unnamed;

import android.os.Build;
import android.support.v4.media.MediaBrowserCompat;

import java.util.Collections;
import java.util.List;

public final class MediaItemsLoader extends MediaService.LoadResult<List<MediaBrowserCompat.MediaItem>> {
    public final MediaService.ResultCallback callback;

    @Override
    public final void onLoad() {
        List items = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? null : Collections.emptyList();
        this.callback.onResult(items);
    }

    public MediaItemsLoader(String parentId, MediaService.ResultCallback resultCallback) {
        super(parentId);
        this.callback = resultCallback;
    }
}
