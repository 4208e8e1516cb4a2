/*
 * Exposes the content URI for recommended leagues: the newsfeed content provider's base URI with
 * the path segment recommendedleagues appended.
 */
package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

public final class RecommendedLeaguesUris extends BaseDataProvider
{
    public static final Uri RECOMMENDED_LEAGUES_URI = NewsfeedContentProvider.contentUri.buildUpon().appendPath("recommendedleagues").build();
}
