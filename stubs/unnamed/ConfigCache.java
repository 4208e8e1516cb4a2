// Stand-in for Firebase Remote Config's config cache client (firebase-config, not served), under the name the app's
// code gives it: it holds the task of the cached config container, which a stored fetch replaces (NewsFeedCallbacks2.then).
package unnamed;

import com.google.android.gms.tasks.Task;

public abstract class ConfigCache {
    public Task cachedTask;
}
