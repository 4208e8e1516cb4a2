package unnamed

import com.opera.android.IntentUtils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.media3.extractor.FlacStreamMetadata
import com.opera.android.apexfootball.FootballLiveFragment
import com.opera.android.apexfootball.model.Match
import com.opera.android.news.social.comment.CommentPostLayout
import com.opera.android.startpage.framework.ViewportTracker

/**
 * Adapts one untyped target to several callbacks. Each callback casts target to the type it works
 * on, so a call made with a target of another type throws ClassCastException. The callbacks cover
 * a comment post's preview image result, clicks from an ad web view, FLAC time-to-sample
 * conversion, a comment popup's toggle, a match favourite change and a video card's visibility.
 */
class ListenerAdapter3(@JvmField val target: Any) : ImageLoadTask.ImageLoadListener, PopupToggle,
    ViewportTracker.VisibilityListener {

    override fun onResult(url: String?, bitmap: Bitmap?) {
        val layout = target as CommentPostLayout
        // Any pending load task is cancelled and dropped first, whatever the result.
        val loadTask = layout.loadTask
        if (loadTask != null) {
            loadTask.cancel(true)
            layout.loadTask = null
        }
        val previewImage = layout.previewImage
        val previewContainer = layout.previewContainer
        val imageInfo = layout.imageInfo
        if (previewImage != null && previewContainer != null && imageInfo != null) {
            // A result counts only when it has both a bitmap and a non-empty URL. Otherwise the
            // preview is hidden and a failure toast with duration 2500 is shown.
            if (bitmap != null && !TextUtils.isEmpty(url)) {
                previewImage.setAspectSize(bitmap.width, bitmap.height)
                previewImage.setImageBitmap(bitmap)
                imageInfo.height = bitmap.height
                imageInfo.width = bitmap.width
                imageInfo.url = url
            } else {
                previewContainer.visibility = View.GONE
                previewImage.visibility = View.GONE
                Toast2.make(layout.context, R.string.text_for_bind_fail, 2500).show(false)
            }
            // Runs after either branch so the layout reflects the new preview state.
            layout.refreshState()
        }
    }

    fun handleClickUrl(url: String?): Boolean {
        val controller = target as ExportWebView
        var handled = true
        if ("operaadx://FINISHED".equals(url, ignoreCase = true)) {
            // The isFinished guard means the listener hears FINISHED only once, whatever the
            // letter case of the URL.
            if (!controller.isFinished) {
                controller.finished = true
                controller.listener?.onFinished()
                controller.isFinished = true
            }
        } else {
            val creative = controller.creative
            // Without a recent touch the click is swallowed, unless the creative allows untouched clicks.
            if (creative == null || creative.clickMode != 1) {
                val lastTouchTime = controller.lastTouchTime
                // A touch stays valid for 2000 ms. Touched at 10000 with now at 11500, the click
                // passes; with now at 12500 the method returns true without opening anything.
                if (lastTouchTime <= 0L || lastTouchTime + 2000L < SystemClock.uptimeMillis()) {
                    return handled
                }
            }
            val interceptor = controller.urlInterceptor
            // An interceptor that claims the URL ends handling, and the method returns true.
            if (interceptor == null || !interceptor.intercept(url)) {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                val contentView = controller.webView
                // If no activity can take the VIEW intent, the method returns false. Otherwise the
                // intent is started from the owner activity while it is still alive, or else from
                // the web view's context with NEW_TASK.
                if (IntentUtils.canHandle(contentView.context, intent)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val activityRef = controller.ownerRef
                    if (activityRef != null && activityRef.get() != null) {
                        (activityRef.get() as Activity).startActivity(intent)
                    } else {
                        contentView.context.startActivity(intent)
                    }
                } else {
                    handled = false
                }
            }
        }
        return handled
    }

    /**
     * The sample of a time in a FLAC stream (the seek map of media3's FlacStreamMetadata, whose
     * BinarySearchSeeker.SeekTimestampConverter role is protected in media3).
     */
    fun getPositionForTime(timeUs: Long): Long {
        val seekMap = target as FlacStreamMetadata
        // For example, 2500000 µs at 44100 Hz gives 110250 before clamping to 0..totalSamples - 1.
        // Multiplying before dividing keeps sub-second precision.
        return MathUtils.clamp(timeUs * seekMap.sampleRate / 1000000L, 0L, seekMap.totalSamples - 1L)
    }

    override fun toggle() {
        val menu = target as CommentPopupMenu
        // With no selection the popup is dismissed and cleared; otherwise menu.update runs.
        if (menu.selection == null) {
            val popup = menu.popup
            if (popup != null) {
                popup.dismiss()
                menu.popup = null
            }
        } else {
            menu.update()
        }
    }

    fun onMatchFavoriteChanged(match: Match, favorite: Boolean) {
        ((target as FootballLiveFragment).viewModel.value as MatchActionsViewModel)
            .onFavoriteToggled(SubscriptionOrigin.MEV, match, favorite)
    }

    override fun onVisibilityChanged(item: FeedItem2, visiblePercent: Int) {
        val holder = target as VideoCardViewHolder
        // At 50 percent or more the video starts, and anything lower stops it, on every visibility
        // change.
        if (visiblePercent >= 50) {
            holder.startVideo()
        } else {
            holder.stopVideo()
        }
    }
}
