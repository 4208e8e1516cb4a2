package unnamed;

/**
 * A posted task whose kind selects what it resets on its target.
 * Kind 6 (ProfileFragment): ends the guide refresh that was started without a request behind it.
 * Kind 7 (ToggleState): dismisses the hint, clearing its texts.
 */
public final class ResetRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ResetRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                ProfileFragment fragment = (ProfileFragment) target;
                fragment.refreshTask = null;
                RefreshController controller = fragment.refreshController;
                if (controller != null) {
                    controller.finishRefresh();
                }
                break;
            }
            case 7: {
                ToggleState state = (ToggleState) target;
                state.enabled = false;
                state.title = null;
                state.subtitle = null;
                break;
            }
        }
    }
}
