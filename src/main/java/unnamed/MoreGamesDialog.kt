/*
 * Shows a dialog of other games over a game detail page as a grid whose shape follows the
 * activity's requested orientation, and reports show, cancel and close events to AnalyticsLogger.
 * onCreate builds the window, the list and the show event. Cancelling and tapping the close icon
 * both record an event, and close also finishes the owner activity. The PopGameCallback set
 * through setPopGameListener supplies that owner, and jumpGame uses it to open a picked game and
 * finish the current page; with no listener, those owner steps are skipped.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.fenririx.play.game.GameDetailActivity
import com.fenririx.play.home.GameItem
import com.xiaomi.glgm.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MoreGamesDialog(
    context: GameDetailActivity,
    val gameList: List<GameItem>
) : GameBaseDialog(context, R.style.MggcDefaultBrowserSettingStyle), View.OnClickListener {

    lateinit var binding: MggcDialogGameBackBinding
    /**
     * Set by setPopGameListener; cancel, onClick and jumpGame skip their owner work while it is
     * null, and cancel and onClick cast its owner to GameDetailActivity.
     */
    var activityHolder: PopGameCallback? = null

    fun setPopGameListener(listener: PopGameCallback) {
        activityHolder = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MggcDialogGameBackBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)

        window?.run {
            val params = attributes
            setBackgroundDrawableResource(R.color.mggc_transparent)

            // Portrait gives a full-width dialog pinned to the bottom; any other orientation,
            // including a null activity, gives a wrap-content fullscreen window in the centre.
            if (findActivity()?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes = params
                setGravity(Gravity.BOTTOM)
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes = params
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                setGravity(Gravity.CENTER)
            }
        }
        binding.ivClose.setOnClickListener(this)

        binding.listView.apply {
            clipChildren = false
            clipToPadding = false

            // Four games fill two full rows in portrait, but in three columns they make a row of
            // three and a row of one.
            val spanCount = if (findActivity()?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                2
            } else {
                3
            }
            val manager = GridLayoutManager(this@MoreGamesDialog.context, spanCount)
            layoutManager = manager

            // GameListFragment serves as the list adapter here; load-more is turned off, and item
            // clicks go to MultiCallbackListener with this dialog and code 1.
            val adapter = GameListFragment(this@MoreGamesDialog.context, gameList).apply {
                attachRecyclerView(binding.listView)
                prepare()
                loadMoreEnabled = false
                onItemClickListener = MultiCallbackListener(this@MoreGamesDialog, 1)
            }
            this.adapter = adapter
            val spaceSize = DensityUtils.dpToPx(this@MoreGamesDialog.context, 12f)
            addItemDecoration(GridSpacingDecoration(spaceSize, spaceSize))
        }

        // Ids and positions are joined in list order, so the nth entry of each string refers to
        // the same game; a null docid leaves an empty entry, so ids a, null, c give "a,,c".
        val gameIds = gameList.joinToString(",") {
            it.docid.orEmpty()
        }

        val positions = gameList.joinToString(",") {
            it.position.toString()
        }

        val params = mutableMapOf("tab" to "show", "game_id" to gameIds)
        params["position"] = positions
        // The check is on a fixed non-empty literal, so the upload always launches; it runs in
        // GlobalScope on Dispatchers.IO, not bound to the dialog's lifetime.
        if (!TextUtils.isEmpty("more_games_popup")) {
            GlobalScope.launch(Dispatchers.IO) {
                AnalyticsLogger.upload(params, "more_games_popup", true)
            }
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Back presses and outside taps lead here because the dialog is cancelable; the owner's
     * moreGamesDialogShowing flag is cleared before the normal cancel runs.
     */
    override fun cancel() {
        trackEvent("cancel")
        activityHolder?.let {
            (it.owner as GameDetailActivity).moreGamesDialogShowing = false
        }
        super.cancel()
    }

    /**
     * Plays the picked game on a new game page, which replaces the one the dialog was opened
     * from.
     */
    fun jumpGame(item: GameItem) {
        // Without a listener nothing happens; otherwise the game is opened from the owner before
        // the owner finishes.
        val owner = activityHolder?.owner ?: return
        // The app-wide view model the game page shares, which records the game being played.
        val viewModel = owner.appViewModelProvider.value.get(GameLoadViewModel::class.java)
        GameLauncher.openGame(owner, item, viewModel)
        owner.finish()
    }

    /**
     * Only the close icon is handled; dismiss does not go through cancel, so this path records
     * "close" but not "cancel" and leaves moreGamesDialogShowing unchanged.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                trackEvent("close")
                dismiss()
                activityHolder?.let {
                    (it.owner as GameDetailActivity).finish()
                }
            }
        }
    }

    companion object {
        /**
         * Each call sends one click event of the given type under the same event name as the show
         * event, without waiting for the upload.
         */
        @JvmStatic
        fun trackEvent(type: String) {
            val params = mutableMapOf("tab" to "click", "type" to type)
            if (!TextUtils.isEmpty("more_games_popup")) {
                GlobalScope.launch(Dispatchers.IO) {
                    AnalyticsLogger.upload(params, "more_games_popup", true)
                }
            }
        }
    }
}
