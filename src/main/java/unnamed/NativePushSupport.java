package unnamed;

import android.text.TextUtils;

/** Native pushes are asked for per news user: they can be fetched once the backend gave one. */
public final class NativePushSupport {
    private NativePushSupport() {
    }

    public static boolean isAvailable() {
        return !TextUtils.isEmpty(NewsFeedStore.getUserId());
    }
}
