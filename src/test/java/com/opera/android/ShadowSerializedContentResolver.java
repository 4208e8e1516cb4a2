package com.opera.android;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Test helper: Robolectric's content resolver keeps the changes it is told of in one list, shared by all resolvers and
 * not safe for threads, while the app's content providers tell of their changes from two background loads at once (as
 * Android allows: NewsfeedContentProvider and RecsysContentProvider, storing the feed's and the categories' answers);
 * here they go one at a time.
 */
@Implements(ContentResolver.class)
public class ShadowSerializedContentResolver extends ShadowContentResolver {
    @Implementation
    @Override
    protected void notifyChange(Uri uri, ContentObserver observer, int flags) {
        synchronized (ShadowSerializedContentResolver.class) {
            super.notifyChange(uri, observer, flags);
        }
    }
}
