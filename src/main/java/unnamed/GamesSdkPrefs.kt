/*
 * Keeps games settings in private preferences named "games_sdk".
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.text.format.DateUtils
import java.util.ArrayList

object GamesSdkPrefs {
    @JvmField
    val prefs: SharedPreferences =
        AppContextHolder2.get().getSharedPreferences("games_sdk", Context.MODE_PRIVATE)

    fun saveSortedInsIds(ids: List<String>?) {
        val sortedInsIds = if (ids == null || ids.isEmpty()) {
            ""
        } else {
            // The list is joined while holding its lock. For example, ["a", "b"] is saved as
            // "a,b", while null or empty saves an empty string.
            synchronized(ids) { ids.joinToString(separator = ",") }
        }
        prefs.edit().putString("SORT_INS_IDS", sortedInsIds).apply()
    }

    fun getQuitGamePopupCount(): Int {
        // The counter only covers the current day
        if (!DateUtils.isToday(prefs.getLong("START_GAME_DETAIL_TIMESTAMP", 0L))) {
            // A missing timestamp reads as 0, which is not today, so the very first read also
            // resets the count.
            prefs.edit().putInt("QUIT_GAME_POPUP_ONE_DAY", 0).apply()
        }
        return prefs.getInt("QUIT_GAME_POPUP_ONE_DAY", 0)
    }

    /** A game page was opened: counts it for the day getQuitGamePopupCount covers. */
    fun countGameDetailStart() {
        val count = getQuitGamePopupCount() + 1
        // Timestamp and count are written in one edit. On a new day the read above first resets
        // the count to 0, so this writes 1.
        prefs.edit().putLong("START_GAME_DETAIL_TIMESTAMP", System.currentTimeMillis())
            .putInt("QUIT_GAME_POPUP_ONE_DAY", count).apply()
    }
}
