package unnamed;

import com.opera.android.browser.BrowserTab;

/** Reloads its host's page when run (DispatchRunnable2 kind 5). Nothing constructs one yet. */
public abstract class PageRefresher {
    public Host host;

    /** What holds the page to reload. */
    public abstract static class Host {
        public BrowserTab page;
    }
}
