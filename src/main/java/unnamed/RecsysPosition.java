/*
 * Holds a recsys feed's paging position in the older and newer directions and saves it to the
 * discover-settings preferences, one int per field, under keys built from the feed id.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

public final class RecsysPosition {
    public int towardsOlderPageIndex, towardsOlderStartedAt, towardsNewerPageIndex, towardsNewerStartedAt;

    public static void save(RecsysPosition recsysPosition, @NonNull RecsysFeed recsysData) {
        PrefFile.MmkvPreferences pref = App.cookieManager(PrefFile.DISCOVER_SETTINGS);
        PrefFile.MmkvPreferences.MmkvEditor editor = pref.new MmkvEditor();
        // Example: feed id abc is stored under recsyspos_abc_towardsOlderPageIndex.
        editor.putInt("recsyspos_" + recsysData.id + "_towardsOlderPageIndex", recsysPosition.towardsOlderPageIndex);
        editor.putInt("recsyspos_" + recsysData.id + "_towardsOlderStartedAt", recsysPosition.towardsOlderStartedAt);
        editor.putInt("recsyspos_" + recsysData.id + "_towardsNewerPageIndex", recsysPosition.towardsNewerPageIndex);
        editor.putInt("recsyspos_" + recsysData.id + "_towardsNewerStartedAt", recsysPosition.towardsNewerStartedAt);
        // All four values are written together in one commit after the puts.
        editor.commitChanges(true);
    }
}
