/*
 * Dispatches an observed value by kind. Kind 0 treats it as a flag for a GameDetailActivity and
 * shows a PopDialog when true. Any other kind treats it as a list for a GameListPage.
 */
package unnamed

import com.fenririx.play.game.GameDetailActivity

class GameDetailConsumer(val target: Any, val kind: Int) : Observer2<Any?> {

    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val show = t as Boolean
                val activity = target as GameDetailActivity
                if (show) {
                    val dialog = PopDialog(activity, activity.intent?.getStringExtra("EXTRA_ID"))
                    dialog.setOnConfirmListener(ConfirmListener(activity, 0))
                    dialog.show()
                }
            }
            else -> {
                val list = t as List<*>?
                val page = target as GameListPage
                // Null or empty lists leave both the adapter and the empty view's loading state
                // untouched.
                if (!list.isNullOrEmpty()) {
                    page.mAdapter.updateData(list)
                    page.mEmptyView.setLoading(false)
                }
            }
        }
    }
}
