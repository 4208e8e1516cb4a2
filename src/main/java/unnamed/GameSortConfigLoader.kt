/*
 * Fetches the game-center config as a single parsed ConfigData and keeps the shared popup game id
 * order list in step with it, refreshing at most once a day. updateSortIds either reloads today's
 * saved id order from prefs or, given fresh config, sorts the ins game list, publishes the ids and
 * saves them with a timestamp.
 */
package unnamed

import com.google.gson.Gson

import android.text.TextUtils
import android.text.format.DateUtils
import com.fenririx.play.config.ConfigData

internal class GameSortConfigLoader : AbstractDataRequest<ConfigData>() {

    val resultCache: ResultCache = ResultCache(0)

    fun updateSortIds(configData: ConfigData?) {
        var sortedIds: List<String>?

        val sp = GamesSdkPrefs.prefs
        // A null config, or a stamp already from today, takes the cached path and never rewrites
        // prefs; a null config with a stale stamp changes nothing.
        if (configData == null || DateUtils.isToday(sp.getLong("SORT_INS_IDS_UPDATE_TIME", 0L))) {
            sp.run {
                if (DateUtils.isToday(getLong("SORT_INS_IDS_UPDATE_TIME", 0L))) {
                    // Ids are stored comma-joined, so "a,b" becomes [a, b]; an empty string yields
                    // null and leaves the shared list untouched.
                    sortedIds = getString("SORT_INS_IDS", "")
                        .takeIf { !TextUtils.isEmpty(it) }
                        ?.split(",")
                    sortedIds?.let {
                        ConfigData.getPopupGameIdSortList().run {
                            clear()
                            addAll(it)
                        }
                        it.toString()
                    }
                }
            }
            return
        }

        // Each entry's popupPriority is reset to 0 before sorting with PriorityComparator(1); a
        // null or empty game list gives null ids, and a missing docid becomes an empty string.
        sortedIds = configData.insGameList.takeIf { !it.isNullOrEmpty() }?.map {
            it.popupPriority = 0
            it
        }?.sortedWith(PriorityComparator(1))?.map {
            it.docid.orEmpty()
        }

        sortedIds?.let {
            ConfigData.getPopupGameIdSortList().run {
                clear()
                addAll(it)
            }
        }
        // Saved and timestamped even when sortedIds is null, so any later call today takes the
        // cached path.
        GamesSdkPrefs.saveSortedInsIds(sortedIds)
        val now = System.currentTimeMillis()
        sp.edit().putLong("SORT_INS_IDS_UPDATE_TIME", now).apply()
    }

    override fun parse(response: String?): Any? {
        var result: ArrayList<ConfigData>? = null
        // Parse errors are swallowed: an empty or malformed response returns null, otherwise a
        // one-element list.
        if (!response.isNullOrEmpty()) {
            try {
                val configData = Gson().fromJson(response, ConfigData::class.java)
                result = arrayListOf(configData)
            } catch (ex: Exception) {
            }
        }
        return result
    }

    override fun getType(): Int {
        return 32
    }

    override fun getName(): String? {
        return GameSortConfigLoader::class.simpleName
    }

    override fun getPath(): String {
        return AidProvider.INSTANCE.baseUrl
    }

    override fun getMethodName(): String {
        return "/gamecenter/open/config"
    }
}
