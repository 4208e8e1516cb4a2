package unnamed;

/** Posted when the reader followed or unfollowed a publisher or topic. */
public final class FollowingChangedEvent {
    public final boolean followed;

    public FollowingChangedEvent(boolean followed) {
        this.followed = followed;
    }
}
