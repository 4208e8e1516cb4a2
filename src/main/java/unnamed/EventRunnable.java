package unnamed;

/**
 * An event's handling posted to the UI thread. Kind 7 (NewsInstallFragment, the install status
 * came): the upgrade page repeats its start check, showing the retry panel if localizing failed.
 */
public final class EventRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public EventRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                NewsInstallFragment fragment = (NewsInstallFragment) target;
                if (fragment.isRemoving() || fragment.upgradeDialog == null) {
                    return;
                }
                if (LocalizeState.localizeFailed) {
                    fragment.showUpgradeFailed(false);
                } else {
                    AppSettings.getInstance();
                }
                break;
            }
            default:
                break;
        }
    }
}
