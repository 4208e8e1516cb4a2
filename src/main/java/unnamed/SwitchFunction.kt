/*
 * Dispatches on kind to three unrelated actions, casting target and the argument to what each
 * needs: selecting a date on a calendar state, refreshing a football publisher's cached list, or
 * deleting a user's upload_queue rows.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import java.util.Date
import java.util.LinkedHashSet
import com.opera.android.news.newsfeed.PublisherInfo

class SwitchFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        // Any kind other than 0 or 1 falls to the delete branch.
        when (kind) {
            0 -> {
                val date = it as Date
                val viewModel = target as CalendarScreenState
                viewModel.dateSelection.select(date)
                return Unit
            }
            1 -> {
                val mappedList = it as List<*>
                val publisher = target as FootballPublisher
                var list: List<Any?> = mappedList.map(RemoteActions(8)::apply)
                val value = publisher.cachedList
                // Compared by equality with the cached list, so an equal re-emission neither
                // updates the cache nor notifies.
                if (list != value) {
                    // Listeners get a LinkedHashSet, which keeps list order but drops duplicates.
                    publisher.cachedList = list
                    @Suppress("UNCHECKED_CAST")
                    publisher.onItemsChanged(LinkedHashSet(list as List<PublisherInfo>))
                }
                return null
            }
            else -> {
                var connection = it as SQLiteConnection
                val userId = target as String
                val statement = connection.prepare("DELETE FROM upload_queue WHERE user_id = ?")
                // Closing in finally releases the statement even if binding or stepping throws;
                // the bind index is 1-based.
                try {
                    statement.bindText(1, userId)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }
}
