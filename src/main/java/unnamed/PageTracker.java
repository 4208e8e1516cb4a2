package unnamed;

/** Tracks a detail page under its key (AbstractClipDetailFragment.pageTracker; SquadPostDetailFragment gives source:postId). */
public interface PageTracker {
    void track(String key);
}
