/*
 * When run, shows the default reader mode popup if the active tab supports reader mode. Otherwise
 * it lowers the stored reader_mode_enabled_count preference by one. The controller's listener must
 * be a BrowserController and the active tab an ArticleTabController, because both are cast without
 * checks.
 */
package unnamed;

import com.opera.android.App;
import com.opera.android.BrowserController;
import com.opera.android.browser.ArticleTabController;
import com.opera.android.browser.BrowserTab;
import com.opera.android.readermode.DefaultReaderModeDialog;

public final class ReaderModePopupTask implements Runnable {
    public final ReaderModeController controller;

    public ReaderModePopupTask(ReaderModeController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        ReaderModeController ctrl = this.controller;
        ReaderModeController.ReaderModeListener listener = ctrl.listener;
        ReaderModeDialogAction popupDialog = new ReaderModeDialogAction(ctrl);
        BrowserController browserController = (BrowserController) listener;
        BrowserTab curTab = browserController.tabs.getActiveTab();
        if (curTab != null && ((ArticleTabController) curTab).isReaderModeSupported()) {
            SheetManager sm = browserController.dialogs.sheetManager;
            int popupType = DefaultReaderModeDialog.popupType;
            // The dialog's result reaches a ReaderModeDialogAction for this controller through a
            // DialogResultCallback. The early return skips the counter update.
            sm.show(new DialogBuilder2.DialogConfig(LayoutIds.default_reader_mode_popup, new DialogResultCallback(popupDialog), false));
            return;
        }
        PrefFile prefFile = PrefFile.GENERAL;
        PrefFile.MmkvPreferences prefs = App.prefsFor(prefFile);
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        // Reads the count with a default of 0 and writes it back less one. A missing value becomes
        // -1, since nothing stops it from going below zero.
        editor.putInt("reader_mode_enabled_count", App.prefsFor(prefFile).getInt("reader_mode_enabled_count", 0) - 1);
        editor.commitChanges(true);
    }
}
