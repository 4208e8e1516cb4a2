/*
 * Consumer whose kind picks the action. Kind 0 sends AppSignals.DEFAULT unless the install
 * fragment is gone, kind 1 disables the connection fragment's button, and any other kind passes
 * the refresh result's data to a FeedRefresher.
 */
package unnamed;

public final class ResultConsumer implements Consumer2 {
    public final int kind;
    public final Object target;

    public ResultConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        final Object target = this.target;
        switch (kind) {
            default: {
                final RefreshResult result = (RefreshResult)o;
                final FeedRefresher feedRefresher = (FeedRefresher) target;
                // Throws NullPointerException before apply if the target is null.
                feedRefresher.getClass();
                feedRefresher.apply(result.getData());
                break;
            }case 0: {
                // The Boolean value is cast but not used; a non-Boolean value throws
                // ClassCastException.
                final Boolean ignored = (Boolean)o;
                final StartupInstallFragment.InstallState state = StartupInstallFragment.state;
                if (((StartupInstallFragment)target).isGone()) {
                    break;
                }
                com.opera.android.AppSignals.send(com.opera.android.AppSignals.DEFAULT);
                break;
            }
            case 1: {
                final Boolean b = (Boolean) o;
                ((ConnectionFragment)target).setButtonEnabled(false);
                break;
            }
        }
    }
}
