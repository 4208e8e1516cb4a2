/*
 * Publisher sort orders, each with a stored id and a title string. loadSortType reads the chosen
 * id from the publisher preference file. compare orders two publishers by per-publisher values
 * held in another preference store, under a key prefix that depends on the type.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.opera.android.App;
import com.opera.android.news.newsfeed.PublisherInfo;

public enum PublisherSortType {
    AI(0, StringIds.sort_by_ai),
    CUSTOMIZE(1, StringIds.customize_publishers),
    LATEST_ADDED(2, StringIds.pin_sort_by_latest_added);
    public static final PrefFile.MmkvPreferences publisherPrefs = App.cookieManager(PrefFile.PUBLISHER);
    public static final PublisherSortType defaultType = PublisherSortType.AI;
    /**
     * The value stored under sort_type. Ids must stay unique and unchanged, since loadSortType
     * matches stored values against them.
     */
    public final int id;
    @StringRes
    public final int titleRes;

    PublisherSortType(int id, @StringRes int titleRes) {
        this.id = id;
        this.titleRes = titleRes;
    }

    @NonNull
    public static PublisherSortType loadSortType() {
        // A missing key reads 0, which matches AI. An unknown id such as 7 finds no match and also
        // falls back to AI.
        int id = publisherPrefs.getInt("sort_type", 0);
        for (PublisherSortType type : PublisherSortType.values()) {
            if (type.id == id) {
                return type;
            }
        }
        return defaultType;
    }

    public static int compare(
            @NonNull PublisherSortType type, @NonNull PublisherInfo info1, @NonNull PublisherInfo info2) {
        switch (type) {
            case AI -> {
                PrefFile.MmkvPreferences prefs = PublisherActions.preferences;
                // Positions missing from preferences read as 0, so an unpositioned publisher ties
                // with one stored at position 0.
                long position = prefs.getInt("ai_position_" + info1.id, 0);
                return NumberUtils.compare(position, prefs.getInt("ai_position_" + info2.id, 0));
            }
            case CUSTOMIZE -> {
                PrefFile.MmkvPreferences prefs = PublisherActions.preferences;
                long position = prefs.getInt("position_" + info1.id, 0);
                return NumberUtils.compare(position, prefs.getInt("position_" + info2.id, 0));
            }
            case LATEST_ADDED -> {
                // Compared in reverse order, so the most recently pinned comes first.
                PrefFile.MmkvPreferences prefs = PublisherActions.preferences;
                // Missing pin entries read as 0. With the arguments swapped, those publishers sort
                // after any with a larger stored value.
                long pinned = prefs.getLong("pin_" + info2.id, 0L);
                return NumberUtils.compare(pinned, prefs.getLong("pin_" + info1.id, 0L));
            }
            // None of the three constants reaches this branch; it repeats the AI ordering.
            default -> {
                PrefFile.MmkvPreferences prefs = PublisherActions.preferences;
                long position = prefs.getInt("ai_position_" + info1.id, 0);
                return NumberUtils.compare(position, prefs.getInt("ai_position_" + info2.id, 0));
            }
        }
    }
}
