package unnamed;

/**
 * Marks a fragment shown as a bottom sheet: the fragment load queue tracks it without holding back
 * its queued fragments (FragmentLoadQueue.FragmentTracker.isExempt).
 */
public interface SheetFragment {
}
