package com.opera.android.news.newsfeed;

/**
 * The news feed's manager: whether it is active, and its reload.
 */
public abstract class NewsfeedManager {
    public boolean active;

    public abstract void reload();
}
