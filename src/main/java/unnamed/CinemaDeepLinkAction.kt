package unnamed

import android.net.Uri
import com.opera.android.IntentRouter

/**
 * An article link with clip_redirect_page=cinema: opens the videos page on the linked video,
 * in the link's category; a link that names no video opens nothing.
 */
class CinemaDeepLinkAction(
    @JvmField val data: Uri,
    @JvmField val url: String,
    @JvmField val category: String?,
) : IntentRouter.Action {
    override fun execute() {
        val videoId = data.getQueryParameter("news_id") ?: data.getQueryParameter("news_entry_id") ?: return
        DeepLinkHandler.openVideosPage("cinema", data.getQueryParameter("app_tab_id"), category, videoId,
            data.getQueryParameter("channel_id"))
    }
}
