package unnamed;

/**
 * Marks a fragment shown inline in a list or page: the fragment load queue tracks it without
 * holding back its queued fragments (FragmentLoadQueue.FragmentTracker.isExempt).
 */
public interface InlineFragment {
}
