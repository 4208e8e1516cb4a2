package unnamed;

/** An activity that hosts the news feed and tells which part of it is on screen. */
public interface NewsfeedComponentHolder {
    /** Whether the news feed is the page in front. */
    boolean isNewsFeedActive();

    /** Whether the "for you" tab of the feed is the selected one. */
    boolean isForYouTabSelected();
}
