package unnamed;

/** The tabs of the social video page. */
public final class SocialTabs {
    private SocialTabs() {
    }

    public enum Tab {
        FOR_YOU,
        FOLLOW
    }
}
