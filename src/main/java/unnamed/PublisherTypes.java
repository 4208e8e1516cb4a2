package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherType;

/**
 * The names publisher types go by in reports.
 */
public final class PublisherTypes {
    private PublisherTypes() {
    }

    /** The type's key, or null for no type. */
    @Nullable
    public static String toName(@Nullable PublisherType type) {
        return type == null ? null : type.key;
    }
}
