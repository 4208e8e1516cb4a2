/*
 * Builds the followed-publishers content URI by appending the path segment followingpublishers to
 * the newsfeed content provider's base URI.
 */
package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

public final class FollowingPublishersUri extends BaseDataProvider
{
	public static final Uri FOLLOWING_PUBLISHERS_URI = NewsfeedContentProvider.contentUri.buildUpon()
		.appendPath("followingpublishers")
		.build();
}
