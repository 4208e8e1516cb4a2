package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

public abstract class AbstractFeedLoader {
    @NonNull
    public final ContentSource contentSource;
    @NonNull
    public final Context context;
    @NonNull
    public final FeedCache cache;
    @Nullable
    public String name;

    public AbstractFeedLoader(@NonNull Context context, @NonNull ContentSource source, @NonNull PermissionsState permissionsState) {
        // The cache receives the app-wide permissions state first, then the one passed in.
        cache = new FeedCache(App.permissionsState(), permissionsState);
        this.contentSource = source;
        this.context = context;
    }

    /**
     * May return null, so callers must check before using the task.
     */
    @Nullable
    public abstract FeedLoadTask<? extends FeedResponse> loadItems(@NonNull FeedSource request);

    public abstract void consumeResult(@NonNull FeedResponse response);

    public static void markUpdatePeriodStart(@NonNull FeedSource request) {
        PrefFile.MmkvPreferences mmkvPreferences = App.cookieManager(PrefFile.DISCOVER_SETTINGS);
        PrefFile.MmkvPreferences.MmkvEditor editor = mmkvPreferences.new MmkvEditor();
        // Stores the current time in milliseconds under update_period_start_ followed by the
        // request id, for example update_period_start_42.
        editor.putLong("update_period_start_" + request.id, System.currentTimeMillis());
        editor.commitChanges(true);
    }
}
