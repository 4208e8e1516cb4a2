package unnamed;

/** The load-more of a list page (DispatchRunnable17 kind 4: the edit-feed category page's publishers). */
public interface LoadMoreController {
    /** Told whether a load-more added items (false also when it failed). */
    interface LoadMoreCallback extends Consumer2<Boolean> {
    }
}
