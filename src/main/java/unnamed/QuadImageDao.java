package unnamed;

import android.content.ContentValues;

import androidx.annotation.NonNull;

/**
 * The cleared highlight of one stored activity: a tapped highlighted ad (AdClickListener) loses its highlight in
 * the store as in the cached item.
 */
public final class QuadImageDao {
    @NonNull
    public final SyncExecutor store;
    @NonNull
    public final AuthorizedDomainsConfig locale;
    @NonNull
    public final String itemId;

    public QuadImageDao(@NonNull SyncExecutor store, @NonNull AuthorizedDomainsConfig locale, @NonNull String itemId) {
        this.store = store;
        this.locale = locale;
        this.itemId = itemId;
    }

    @NonNull
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("highlighted", 0);
        return values;
    }
}
