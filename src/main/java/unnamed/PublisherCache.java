package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.news.newsfeed.WeMediaVType;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The suggested publishers kept in the news feed store. Rows carry a flag (1: suggested to follow,
 * 2: seen recently), the country and language they were suggested for, and when they were last
 * updated.
 */
public final class PublisherCache {
    public static final String[] PROJECTION = {"publisher_id", "publisher_name", "logo", "description", "reason",
            "last_update_time", "subscribers", "posts", "type", "league_table_url", "subscribable",
            "publisher_detail_logo", "v_type", "v_tag", "oscore_id", "publisher_domain", "publisher_infra_feedback"};

    @NonNull
    public final Context context;

    public PublisherCache(@NonNull Context context) {
        this.context = context;
    }

    /** The publishers of the matching rows, newest first, at most limit of them. */
    @NonNull
    public Set<PublisherInfo> queryPublishers(@NonNull String selection, @Nullable String[] selectionArgs, int limit) {
        return read(selection, selectionArgs, "last_update_time DESC", limit);
    }

    /** The publishers of the matching rows in the given order. */
    @NonNull
    public Set<PublisherInfo> queryPublishersOrdered(@NonNull String selection, @Nullable String orderBy,
            @Nullable String[] selectionArgs) {
        return read(selection, selectionArgs, orderBy, Integer.MAX_VALUE);
    }

    @NonNull
    private Set<PublisherInfo> read(@NonNull String selection, @Nullable String[] args, @Nullable String orderBy,
            int limit) {
        LinkedHashSet<PublisherInfo> result = new LinkedHashSet<>();
        Cursor cursor = context.getContentResolver().query(PublisherContract.CONTENT_URI, PROJECTION, selection,
                args, orderBy);
        if (cursor == null) {
            return result;
        }
        try {
            while (result.size() < limit && cursor.moveToNext()) {
                PublisherInfo info = fromCursor(cursor);
                if (info != null) {
                    result.add(info);
                }
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The publisher of the cursor's current row; null when its type is unknown. */
    @Nullable
    public static PublisherInfo fromCursor(@NonNull Cursor c) {
        PublisherType type = PublisherType.fromValue(c.getInt(c.getColumnIndexOrThrow("type")));
        if (type == null) {
            return null;
        }
        String logo = text(c, "logo");
        String detailLogo = text(c, "publisher_detail_logo");
        int subscribable = c.getColumnIndex("subscribable");
        int vType = c.getColumnIndex("v_type");
        int oscore = c.getColumnIndex("oscore_id");
        WeMediaVType weMediaVType = null;
        if (vType >= 0 && !c.isNull(vType) && c.getInt(vType) == 1 && WeMediaVType.values().length > 0) {
            weMediaVType = WeMediaVType.values()[0];
        }
        return new PublisherInfo(nonNull(text(c, "publisher_id")), nonNull(text(c, "publisher_name")), nonNull(logo),
                detailLogo != null ? detailLogo : nonNull(logo), text(c, "description"), text(c, "reason"),
                c.getLong(c.getColumnIndexOrThrow("last_update_time")), c.getInt(c.getColumnIndexOrThrow("subscribers")),
                c.getInt(c.getColumnIndexOrThrow("posts")), type, text(c, "league_table_url"),
                subscribable < 0 || c.isNull(subscribable) || c.getInt(subscribable) > 0, text(c, "publisher_infra_feedback"),
                weMediaVType, text(c, "v_tag"), oscore >= 0 && !c.isNull(oscore) ? c.getLong(oscore) : null,
                text(c, "publisher_domain"));
    }

    @Nullable
    private static String text(@NonNull Cursor c, @NonNull String column) {
        int index = c.getColumnIndex(column);
        return index >= 0 && !c.isNull(index) ? c.getString(index) : null;
    }

    @NonNull
    private static String nonNull(@Nullable String value) {
        return value != null ? value : "";
    }
}
