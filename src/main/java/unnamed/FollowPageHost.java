package unnamed;

/** The page that hosts the followed publishers' list. */
public enum FollowPageHost {
    FEED
}
