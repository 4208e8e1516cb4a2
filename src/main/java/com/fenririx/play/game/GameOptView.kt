/*
 * Shows the game screen's share, follow and close buttons and turns their taps into a share sheet,
 * a toggled follow state, a back press and analytics events. inflateLayout fills the view with the
 * portrait or landscape layout and makes this view the click listener of all three buttons. init
 * runs inflateLayout in portrait mode, and onClick then dispatches on the tapped view's id. The
 * game URL, game id and back action are read through the callback given to setGameOptCallback,
 * which must be a GameDetailActivity.GameDetailCallback or the cast throws.
 */
package com.fenririx.play.game

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.xiaomi.glgm.R
import unnamed.AnalyticsLogger
import unnamed.AppScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.ContextResources
import unnamed.SafeToast

class GameOptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), View.OnClickListener {

    /**
     * These are looked up again on every inflateLayout call, so they point at the buttons of the
     * current layout; each is null if that layout lacks the id.
     */
    private var shareBtn: ImageView? = null
    private var followBtn: ImageView? = null
    private var closeBtn: ImageView? = null

    private var gameOptCallback: GameOptCallback? = null

    init {
        inflateLayout(true)
    }

    fun getGameOptCallback(): GameOptCallback? {
        return gameOptCallback
    }

    /**
     * Reports "show" on every attach, so a detach and re-attach sends it again; if no callback is
     * set yet, game_id goes out empty.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        reportEvent("show")
    }

    override fun onClick(v: View?) {
        val id = v?.id

        when (id) {
            R.id.iv_share -> {
                reportEvent("share")
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // The shared text is the game URL, an empty string when the activity has none,
                    // or null when no callback is set.
                    putExtra(
                        Intent.EXTRA_TEXT,
                        gameOptCallback?.let {
                            (it as GameDetailActivity.GameDetailCallback).activity.gameUrl ?: ""
                        }
                    )
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, null)
                // A failure to start the chooser is caught and shown as a toast instead of
                // crashing the screen.
                try {
                    context.startActivity(shareIntent)
                } catch (e: Exception) {
                    SafeToast.makeSafeToast(
                        context,
                        ContextResources.getString(R.string.mggc_request_error, context)
                    ).show()
                }
            }

            R.id.iv_follow -> {

                // This only flips the button's selected state locally, and "like" is reported
                // whether the tap selects or clears it.
                followBtn?.apply {
                    this.isSelected = !this.isSelected
                }

                reportEvent("like")
            }

            R.id.iv_close -> {
                analyticsEvent("click_game_back_pop")
                gameOptCallback?.let {
                    (it as GameDetailActivity.GameDetailCallback).activity.onBackPressed()
                }
            }
        }
    }

    fun inflateLayout(portrait: Boolean) {
        // The previous layout is cleared first so that switching orientation does not stack both
        // layouts inside this view.
        removeAllViews()
        if (portrait) {
            ContextResources.inflate(context, R.layout.mggc_layout_game_opt_new, this)
        } else {
            ContextResources.inflate(context, R.layout.mggc_layout_game_opt_landscape, this)
        }

        shareBtn = findViewById(R.id.iv_share)
        followBtn = findViewById(R.id.iv_follow)
        closeBtn = findViewById(R.id.iv_close)

        shareBtn?.setOnClickListener(this)
        followBtn?.setOnClickListener(this)
        closeBtn?.setOnClickListener(this)
    }

    fun setGameOptCallback(gameOptCallback: GameOptCallback?) {
        this.gameOptCallback = gameOptCallback
    }

    fun reportEvent(type: String) {
        val map = mutableMapOf<String, String>()
        map["event_type"] = type

        // game_id falls back to an empty string when the callback, gameInfo or docid is null.
        val docid = gameOptCallback?.let {
            (it as GameDetailActivity.GameDetailCallback).activity.gameInfo?.docid
        } ?: ""
        map["game_id"] = docid
        if (!TextUtils.isEmpty("game_evaluation")) {
            // Upload the event off the main thread
            AppScope.launch(Dispatchers.IO) {
                AnalyticsLogger.upload(map, "game_evaluation", true)
            }
        }
    }

    private fun analyticsEvent(eventName: String) {
        AnalyticsLogger.trackEvent(eventName)
    }

    interface GameOptCallback
}
