package unnamed

import android.view.View
import com.opera.android.App

/**
 * Takes the action picked in a post's feedback sheet (SheetContent). Kind 0: the post bound to a NewsPostViewHolder,
 * handled as the post detail page handles the same actions; view is the menu button that opened the sheet.
 */
class Callback5(@JvmField val target: Any, @JvmField val view: View, @JvmField val kind: Int) : Consumer2<String> {
    override fun accept(value: String) {
        when (kind) {
            0 -> {
                val holder = target as NewsPostViewHolder
                val entry = holder.item as? KeyedEntry<*> ?: return
                val context = view.context
                when (value) {
                    "favorite" -> ClipPostsLauncher.launch(context, entry, 0, SOURCE, null)
                    "report" -> ShareHelper.reportAbuse(context, entry, SOURCE, null, false)
                    "hide" -> {
                        App.appState().getNewsFeedBackend().reportPlayback(0, entry, "hide", SOURCE)
                        entry.remove()
                    }
                    "delete" -> holder.config.deletePost(false, entry.content.id, DeleteCallback(entry))
                }
            }
        }
    }

    /** Takes the post out of the feed once the server has deleted it. */
    class DeleteCallback(private val entry: KeyedEntry<*>) : SocialApi.TaskCallback<Boolean> {
        /** Flag 32 keeps the post from being opened while it is being deleted. */
        override fun onStarted() {
            entry.setFlag(32)
        }

        override fun onSuccess(result: Boolean?) {
            entry.remove()
        }

        override fun onError(error: ApiResult) {
            entry.removeFlag(32)
        }
    }

    companion object {
        const val SOURCE = "post_news_card"
    }
}
