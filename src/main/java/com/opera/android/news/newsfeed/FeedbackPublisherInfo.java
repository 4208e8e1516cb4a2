/*
 * A mutable, Serializable record of one publisher feedback action: ids, name, origin, follow and
 * report flags, and text. It declares no serialVersionUID, so changing its fields changes the
 * computed one.
 */
package com.opera.android.news.newsfeed;

import androidx.annotation.Nullable;

import java.io.Serializable;

import unnamed.ModelMarker;

@ModelMarker
public class FeedbackPublisherInfo implements Serializable {
    @Nullable
    public String publisherId;
    @Nullable
    public String publisherName;
    @Nullable
    public FeedbackOrigin origin;
    public boolean followed;
    @Nullable
    public String feedbackText;
    public boolean reported;
    @Nullable
    public String requestId;
    @Nullable
    public String newsEntryId;
    @Nullable
    public String infraFeedback;
    public boolean related;
}
