/*
 * Holds the content URI for newsfeed categories, formed by appending the path segment "categories"
 * to the newsfeed provider's base content URI.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

public final class CategoriesColumns implements BaseColumns {

    public static final Uri CATEGORIES_URI =
            NewsfeedContentProvider.contentUri.buildUpon()
                    .appendPath("categories").build();
}
