package unnamed;

/** Told which page of a {@link PagerController}'s pager is current. */
public interface PageSelectionListener {
    void onPageSelected(int position);
}
