package unnamed;

/**
 * The Shake & Win actions the feed tracker reports: the reward page was opened, or the user went to
 * log in from it.
 */
public enum ShakeAction {
    OPEN_REWARD,
    LOGIN_REWARD_PAGE
}
