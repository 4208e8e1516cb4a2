package com.opera.android.newsfeedpage.feeds;

/** The parts of a feeds page: the view side that the feeds presenter drives. */
public interface FeedsContract {
    /** The view of a feeds page: it hears the pager's scroll and the feed's exposure callbacks. */
    interface FeedsView {
    }
}
