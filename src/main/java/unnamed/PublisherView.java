package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;

/** A publisher's view with a follow button; a click on the selected button (DelegatingClickListener kind 3) follows the publisher. */
public abstract class PublisherView {
    public View followButton;
    @Nullable
    public PublisherInfo publisherInfo;
    public PublisherActions publisherManager;

    /** Reports a user action on the view, e.g. "button_click". */
    public abstract void reportEvent(String event);
}
