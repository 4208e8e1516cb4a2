/*
 * On any click, posts the offline-settings stats event first and then shows a new
 * OfflineDownloadSettings fragment.
 */
package unnamed;

import android.view.View;

import com.opera.android.EventDispatcher2;

public final class OfflineSettingsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PrefFile.MmkvPreferences prefs = OfflineCategoryFragment.PREFS;
        EventDispatcher2.post(OfflineStatsEvent.CLICK_OFFLINE_SETTINGS);
        FragmentNavigator.show(new OfflineDownloadSettings());
    }
}
