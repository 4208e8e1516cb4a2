package unnamed;

/**
 * Marks a fragment that the fragment load queue shows on its own: while one launched from the
 * queue is active, only other prominent fragments are shown (FragmentLoadQueue).
 */
public interface ProminentFragment {
}
