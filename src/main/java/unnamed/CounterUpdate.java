package unnamed;

import android.content.ContentValues;

import androidx.annotation.NonNull;

/** The new show counters of one stored activity: when it was last shown and how often. */
public final class CounterUpdate {
    @NonNull
    public final SyncExecutor store;
    public final long lastShowTime;
    public final int showCount;
    @NonNull
    public final AuthorizedDomainsConfig locale;
    @NonNull
    public final String itemId;

    public CounterUpdate(@NonNull SyncExecutor store, long lastShowTime, int showCount,
            @NonNull AuthorizedDomainsConfig locale, @NonNull String itemId) {
        this.store = store;
        this.lastShowTime = lastShowTime;
        this.showCount = showCount;
        this.locale = locale;
        this.itemId = itemId;
    }

    @NonNull
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("show_count", showCount);
        values.put("last_show_time", lastShowTime);
        return values;
    }
}
