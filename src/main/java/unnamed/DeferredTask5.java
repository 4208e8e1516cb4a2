/*
 * Runs one of three unrelated deferred actions, chosen by kind, on the two objects passed in. Kind
 * 0 feeds a repository's items to a feedback tracker, or queues the repository until the tracker
 * is initialized. Kind 1 clears a spinner's pending runnable and then runs an optional callback.
 * Any other kind reports a fixed install-session state to a fake install manager's listeners. The
 * casts in each branch assume first and second were paired to match kind; a mismatch throws
 * ClassCastException when run executes.
 */
package unnamed;

import android.os.Bundle;

import com.opera.android.custom_views.SpinnerContainer;

import java.util.ArrayList;

public final class DeferredTask5 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredTask5(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                FeedbackTracker tracker = (FeedbackTracker) first;
                final NewsFeedRepository repository = (NewsFeedRepository) second;
                // Before initialization, the repository itself is queued rather than its items, so
                // its contents are read later instead of now.
                if (tracker.initialized) {
                    tracker.trackFeedItems(repository.getAll());
                } else {
                    tracker.pendingFeedbackSources.add(repository);
                }
                return;
            }
            case 1: {
                SpinnerContainer spinner = (SpinnerContainer) first;
                // The pending runnable is cleared before the callback runs, so the callback sees
                // the spinner with nothing pending; a null callback is allowed.
                spinner.pendingRunnable = null;
                ActionCallback callback = (ActionCallback) second;
                if (callback != null) {
                    callback.run();
                }
                return;
            }
            default: {
                InstallListenerRegistry notifier = ((FakeInstallManager) first).listenerRegistry;
                ModuleInstallRequest request = (ModuleInstallRequest) second;
                final java.util.ArrayList<String> moduleNames = request.moduleNames;
                final java.util.ArrayList<String> languages = FakeInstallManager.toLanguageList(request.languages);
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putInt("session_id", 0);
                bundle.putInt("status", 5);
                bundle.putInt("error_code", 0);
                // Lists are added only when non-empty and are copied into new ArrayLists, so the
                // bundle does not hold the request's own lists.
                if (!moduleNames.isEmpty()) {
                    bundle.putStringArrayList("module_names", new java.util.ArrayList(moduleNames));
                }
                if (!languages.isEmpty()) {
                    bundle.putStringArrayList("languages", new java.util.ArrayList(languages));
                }
                bundle.putLong("total_bytes_to_download", 0L);
                bundle.putLong("bytes_downloaded", 0L);
                notifier.notifyListeners(InstallSessionState.fromBundle(bundle));
                return;
            }
        }
    }
}
