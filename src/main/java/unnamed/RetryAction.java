package unnamed;

import com.opera.android.ConsentLevelResolver;
import com.opera.android.EntityDeletionAdapter;

/**
 * The retry of the upgrade page's failure panel (kind 6, NewsInstallFragment): once the startup
 * phase allows it again, the page repeats its install checks (its settingsListener), which shows
 * the panel again if the install still failed. The page's onStop cancels the pending run.
 */
public final class RetryAction implements Runnable {
    public final Object target;
    public final int kind;

    public RetryAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        NewsInstallFragment fragment = (NewsInstallFragment) target;
        if (fragment.isRemoving()) {
            return;
        }
        EntityDeletionAdapter.schedule(fragment.settingsListener, ConsentLevelResolver.resolveConsentLevel(false));
    }
}
