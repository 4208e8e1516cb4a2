package unnamed

import android.view.LayoutInflater
import com.opera.android.recommendations.feedback.SquadFeedbackSheet

/**
 * Fills a post's feedback sheet (a SquadFeedbackSheet) with one row per action; "report" only when the post can be
 * reported. A row click hides the sheet and hands its action to the callback.
 */
class SheetContent(
    @JvmField val callback: Consumer2<String>,
    @JvmField val reportable: Boolean,
    @JvmField val actions: List<String>
) : DialogBuilder2.DialogConfig.AttachListener {
    override fun onAttached(sheet: DialogBuilder2) {
        val feedbackSheet = sheet as SquadFeedbackSheet
        val inflater = LayoutInflater.from(sheet.context)
        for (action in actions) {
            val row = when (action) {
                "favorite" -> ResourceIds3.glyph_clip_post_menu_favorite to StringIds.favorite
                "hide" -> DrawableResources.hide to StringIds.hide_button
                "report" -> if (reportable) DrawableResources.report to StringIds.comments_report_abuse else null
                "delete" -> ResourceIds3.glyph_post_download_delete to StringIds.delete_post
                else -> null
            } ?: continue
            feedbackSheet.addItem(inflater, row.first, row.second, false) {
                sheet.hide()
                callback.accept(action)
            }
        }
    }

    override fun onDetached(sheet: DialogBuilder2) {
        (sheet as SquadFeedbackSheet).itemContainer?.removeAllViews()
    }
}
