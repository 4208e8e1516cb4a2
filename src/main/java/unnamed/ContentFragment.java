package unnamed;

/**
 * A page of the action bar family that hears when it becomes visible to the user or leaves view:
 * it counts as visible while resumed and not hidden by its fragment manager.
 */
public abstract class ContentFragment extends BaseFragment3 {
    /** Whether the hooks last reported the page as visible. */
    public boolean shownToUser;

    /** The page came into view; by default it counts as active again. */
    public void onBecameVisible() {
        active = true;
    }

    /** The page left view; by default it counts as paused, as a pager's page swiped away. */
    public void onBecameHidden() {
        active = false;
    }

    private void updateShown(boolean resumed) {
        boolean shown = resumed && !isHidden();
        if (shown == shownToUser) {
            return;
        }
        shownToUser = shown;
        if (shown) {
            onBecameVisible();
        } else {
            onBecameHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateShown(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateShown(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateShown(isResumed());
    }
}
