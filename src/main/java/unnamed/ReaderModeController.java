/*
 * Counts how often the user turns reader mode on and, after the 2nd, 5th and 10th time, schedules
 * a popup unless the "reader_mode" feature flag is set. An inner handler subscribes to tab and
 * page events. It tracks the selected tab and defers recording while that tab is still loading.
 * The count lives in the GENERAL preferences under "reader_mode_enabled_count". The handler is
 * registered only if the count was at most 10 when the controller was built.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.PageEvents;
import com.opera.android.browser.BrowserTab;

public final class ReaderModeController {
    @NonNull
    public final ReaderModeListener listener;
    /**
     * The tab last selected, cleared when that tab is closed or destroyed.
     */
    @Nullable
    public BrowserTab currentPage;
    /**
     * The tab whose page change arrived while it was still loading. Its reader mode state is
     * recorded once the load succeeds.
     */
    @Nullable
    public BrowserTab pendingPage;

    public interface ReaderModeListener {
    }

    public final class BrowserEventHandler {
        @Subscribe
        public void onTabSelected(TabSelectedEvent tabSelectedEvent) {
            BrowserTab tab = (BrowserTab) tabSelectedEvent.tab;
            ReaderModeController readerModeController = ReaderModeController.this;
            readerModeController.currentPage = tab;
            // A new selection drops any deferred recording for the previous tab.
            readerModeController.pendingPage = null;
        }

        @Subscribe
        public void onPageLoaded(PageLoadedEvent pageLoadedEvent) {
            BrowserTab tab = (BrowserTab) pageLoadedEvent.tab;
            ReaderModeController readerModeController = ReaderModeController.this;
            // Records only for the deferred tab, only on a successful load, and only while the tab
            // is still alive.
            if (tab == readerModeController.pendingPage && !pageLoadedEvent.isError && !tab.isDestroyed()) {
                readerModeController.recordReaderModeToggle(((BrowserTab) pageLoadedEvent.tab).isReaderModeActive());
            }
        }

        @Subscribe
        public void onPageChanged(PageEvents.PageChangedEvent pageChangedEvent) {
            ReaderModeController readerModeController = ReaderModeController.this;
            BrowserTab page = readerModeController.currentPage;
            if (page == null) {
                readerModeController.pendingPage = null;
            } else if (page.isLoading()) {
                readerModeController.pendingPage = readerModeController.currentPage;
            } else {
                readerModeController.recordReaderModeToggle(readerModeController.currentPage.isReaderModeActive());
            }
        }

        @Subscribe
        public void onTabClosed(@NonNull TabClosedEvent tabClosedEvent) {
            ReaderModeController readerModeController = ReaderModeController.this;
            BrowserTab current = readerModeController.currentPage;
            BrowserTab tab = (BrowserTab) tabClosedEvent.tab;
            // Both references are cleared so a closed tab is neither recorded nor kept reachable.
            if (current == tab) {
                readerModeController.currentPage = null;
            }
            if (readerModeController.pendingPage == tab) {
                readerModeController.pendingPage = null;
            }
        }

        @Subscribe
        public void onTabDestroyed(@NonNull TabDestroyedEvent tabDestroyedEvent) {
            ReaderModeController readerModeController = ReaderModeController.this;
            BrowserTab current = readerModeController.currentPage;
            BrowserTab tab = (BrowserTab) tabDestroyedEvent.tab;
            if (current == tab) {
                readerModeController.currentPage = null;
            }
            if (readerModeController.pendingPage == tab) {
                readerModeController.pendingPage = null;
            }
        }
    }

    public ReaderModeController(@NonNull ReaderModeListener readerModeListener) {
        this.listener = readerModeListener;
        // Once the count exceeds 10 at startup, no events are listened to and nothing more is
        // counted.
        if (App.cookieManager(PrefFile.GENERAL).getInt("reader_mode_enabled_count", 0) <= 10) {
            EventDispatcher2.register(new BrowserEventHandler());
        }
    }


   public final void recordReaderModeToggle(boolean readerModeOn) {
      // Clears the deferred tab whether or not reader mode is on, so each page change records at
      // most once.
      this.pendingPage = null;
      if (readerModeOn) {
         PrefFile generalKey = PrefFile.GENERAL;
         int i = App.cookieManager(generalKey).getInt("reader_mode_enabled_count", 0) + 1;
         PrefFile.MmkvPreferences prefs = App.cookieManager(generalKey);
         PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
         editor.putInt("reader_mode_enabled_count", i);
         editor.save(true);
         // For example, the second activation makes i 2 and schedules the popup one second later
         // on the main thread, while the third activation schedules nothing.
         if ((i == 2 || i == 5 || i == 10) && !AppSettings.getInstance().featureFlags.contains("reader_mode")) {
            ThreadUtils.postToMainThreadDelayed(new ReaderModePopupTask(this), 1000L);
         }
      }
   }
}
