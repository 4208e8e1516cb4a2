/*
 * Lets feed items say whether they may be skipped, and defines a predicate over FeedItem2 with one
 * shared default filter instance.
 */
package com.opera.android.ads;

import androidx.annotation.NonNull;

import unnamed.DefaultAdFilter;
import unnamed.FeedItem2;
import unnamed.Predicate4;

public interface Skippable {
    boolean isSkippable();

    interface AdFilter extends Predicate4<FeedItem2> {
        @NonNull
        DefaultAdFilter FILTER = new DefaultAdFilter();

        boolean test(@NonNull FeedItem2 item);
    }
}
