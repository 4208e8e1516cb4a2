package unnamed;

/**
 * Marks a fragment shown embedded in another page: the fragment load queue tracks it without
 * holding back its queued fragments (FragmentLoadQueue.FragmentTracker.isExempt).
 */
public interface EmbeddedFragment {
}
