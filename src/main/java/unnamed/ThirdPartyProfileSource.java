package unnamed;

/** Where a jump to another user's profile page came from: the page's source type (UserProfileFragment). */
public enum ThirdPartyProfileSource {
    PROFILE(1);

    public final int sourceType;

    ThirdPartyProfileSource(int sourceType) {
        this.sourceType = sourceType;
    }
}
