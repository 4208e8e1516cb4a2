/*
 * Hosts a web game in a full-screen WebView. onCreate copies deep-link query parameters into
 * intent extras, finishes at once for urls that GAME_PAGES does not match, and asks the view model
 * to prepare the game. The page loads only once viewModel.accReady is true, and games that enable
 * acceleration get an extra query flag. Progress from viewModel.progressLive drives
 * updateLoadingState, which switches between a game card and a spinning icon. Orientation changes
 * re-apply constraints from the portrait or landscape layout to the same views. A JavaScript
 * bridge named funmax links the page to the view model until onDestroy detaches it.
 */
package com.fenririx.play.game

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.fenririx.accelerator.cdnCache.CdnZipData
import com.xiaomi.glgm.R
import java.util.Random
import unnamed.BackPressTimer
import unnamed.BitmapLoader
import unnamed.ContextResources
import unnamed.CornerRadii
import unnamed.CoverViewUtils
import unnamed.DensityUtils
import unnamed.DisplayCutoutHelper
import com.fenririx.play.home.GameItem
import unnamed.AppScope
import unnamed.AnalyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.GameDetailBinding
import unnamed.GameLoadViewModel
import unnamed.GamesSdkPrefs
import unnamed.MoreGamesDialog
import unnamed.PanelOffsetRunnable
import unnamed.PopGameCallback
import unnamed.UrlMatcher
import unnamed.WebViewActivity

class GameDetailActivity :
    WebViewActivity<GameDetailBinding>(R.layout.mggc_activity_game_detail) {

    /**
     * Corner radius in pixels, read from resources in onCreate; it is used for the icon radius and
     * for all four corners of gameCardTransformation.
     */
    private var itemRadius = 0

    private lateinit var gameCardTransformation: CornerRadii

    /**
     * When true, the next -2 progress value clears the WebView history once, so going back cannot
     * return to pages loaded before the game finished loading.
     */
    private var needsClearHistory: Boolean = false

    private var initialUrl: String? = null

    lateinit var shareViewModel: GameLoadViewModel

    /**
     * From the SHOW_BACK extra, default true; when false, back never offers the more-games dialog.
     */
    private var showBack = true

    /**
     * Kept so onMultiWindowModeChanged can dismiss the dialog that onBackPressed opened.
     */
    private var popDialog: MoreGamesDialog? = null

    /** Whether the "more games" dialog is up; the dialog clears it when cancelled. */
    var moreGamesDialogShowing = false

    private var javascriptInterface: GameJavascriptInterface? = null

    /** The url of the game being played, as the share button sends it. */
    val gameUrl: String?
        get() = initialUrl

    /** The game being played. */
    val gameInfo: GameItem?
        get() = shareViewModel.game

    /** Hands the options panel (GameOptView) the activity its buttons act on. */
    class GameDetailCallback(@JvmField val activity: GameDetailActivity) : GameOptView.GameOptCallback

    override fun getBindingInflater(): (LayoutInflater) -> GameDetailBinding {
        return GameDetailBinding::inflate
    }

    override fun getWebContainer(): FrameLayout {
        return binding.webViewContainer
    }

    // 1 asks for landscape, 0 for portrait
    fun setScreenOrientation(orientation: Int) {
        // Values other than 0 and 1 are ignored. Each branch acts only when the orientation
        // actually changes, so repeated calls do not rebuild the layout.
        when (orientation) {
            1 -> {
                if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    applyLayout(false)
                }
            }

            0 -> {
                if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    applyLayout(true)
                }
            }
        }
    }

    private fun applyLayout(isPort: Boolean) {
        // Only the constraints are copied from the chosen layout resource onto the existing
        // rootLayout, so the views keep their state, including the WebView and its page.
        val set = ConstraintSet()
        val layout =
            if (isPort)
                R.layout.mggc_activity_game_detail
            else
                R.layout.mggc_activity_game_detail_landscape
        set.clone(this, layout)
        set.applyTo(binding.rootLayout)
        binding.optLayout.inflateLayout(isPort)

        // Posting queues the runnable on the view's message loop, so it runs after the new
        // constraints have been applied.
        binding.tvTitle.post(PanelOffsetRunnable(this, isPort))
    }

    private fun loadUrl(url: String) {
        val game = shareViewModel.game
        var targetUrl = url
        if (game?.enableAcc == true) {
            targetUrl = try {
                Uri.parse(url)
                    .buildUpon()
                    .appendQueryParameter("sdk_acc", "1")
                    .build()
                    .toString()
            } catch (_: Exception) {
                url
            }
        }
        webView.loadUrl(targetUrl)
        // The view model's load timer starts after every load request, including reloads through
        // this method.
        viewModel.startLoadTimer()
    }

    // -2 hides the loading views, -3 and -1 show them, any other value is the load progress
    private fun updateLoadingState(progress: Int) {
        // With no game, or while in landscape, the spinning icon is shown instead of the game
        // card.
        when (progress) {
            -2 -> {
                binding.iconLoading.visibility = View.GONE
                binding.loadingLayout.root.visibility = View.GONE

                if (needsClearHistory) {
                    needsClearHistory = false
                    webView.clearHistory()
                }
            }

            -3, -1 -> {
                val game = shareViewModel.game
                if (game != null && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    CoverViewUtils.setLoadingAnimation(binding.iconLoading, false)
                    binding.iconLoading.visibility = View.GONE
                    val layout = binding.loadingLayout.root
                    layout.visibility = View.VISIBLE
                    // -1 resets the bar to 0, while -3 keeps whatever progress it already shows.
                    if (progress == -1) {
                        val progressBar = layout.findViewById<ProgressBar>(R.id.loading_pb)!!
                        progressBar.progress = 0
                    }
                    val ratingTextView = layout.findViewById<TextView>(R.id.tv_rating)!!
                    // Without a server rating a random one is shown. (3 until 5).random() gives 3
                    // or 4, and nextFloat adds a value in [0, 1). For example, 4 + 0.73 is shown
                    // as "4.7", so values run from "3.0" to "5.0".
                    ratingTextView.text = game.rating ?: try {
                        val rating = (3 until 5).random() + Random().nextFloat()
                        String.format("%.1f", rating)
                    } catch (_: Exception) {
                        ""
                    }
                    val titleTextView = layout.findViewById<TextView>(R.id.tv_title)!!
                    titleTextView.text = game.title
                    BitmapLoader.loadRounded(
                        game.icon,
                        layout.findViewById<ImageView>(R.id.iv_icon)!!,
                        R.drawable.mggc_ic_game_default,
                        itemRadius,
                        gameCardTransformation
                    )
                    val bgImageView = layout.findViewById<ImageView>(R.id.iv_bg)!!
                    BitmapLoader.load(bgImageView.context, game.icon, bgImageView, -1, -1, -1, -1, null, null)
                } else {
                    binding.loadingLayout.root.visibility = View.GONE
                    binding.iconLoading.visibility = View.VISIBLE
                    val loadingIcon = binding.iconLoading
                    BitmapLoader.load(
                        loadingIcon.context,
                        R.drawable.mggc_loading,
                        loadingIcon,
                        -1,
                        -1,
                        -1,
                        -1,
                        null,
                        null
                    )
                    CoverViewUtils.setLoadingAnimation(binding.iconLoading, true)
                }
            }

            else -> {
                val progressBar =
                    binding.loadingLayout.root.findViewById<ProgressBar>(R.id.loading_pb)!!
                // Any other value is taken as a percentage for the progress bar.
                progressBar.progress = progress
            }
        }
    }

    private fun isGameUrlChanged(): Boolean {
        // A game without originUrl never counts as changed. Otherwise it counts as changed
        // whenever url differs from originUrl.
        if (TextUtils.isEmpty(shareViewModel.game?.originUrl)) {
            return false
        }
        return !TextUtils.equals(shareViewModel.game?.url, shareViewModel.game?.originUrl)
    }

    override fun onBackPressed() {
        // The timestamp is shared through BackPressTimer and updated even when the press is
        // ignored. Example: presses at 1000 ms and 1300 ms give a diff of 300, so the second is
        // dropped, and a steady stream of fast presses keeps being dropped.
        val now = System.currentTimeMillis()
        val diff = now - BackPressTimer.lastBackPressTime
        BackPressTimer.lastBackPressTime = now

        if (diff < 500L) {
            return
        }

        // The dialog is offered only when the page has no history left to go back through.
        if (!webView.canGoBack()) {
            val isInMultiWindow =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode
            if (showBack && !isInMultiWindow && !viewModel.gameItems.isNullOrEmpty()) {
                val dialog = MoreGamesDialog(this, viewModel.gameItems!!)
                dialog.setPopGameListener(PopGameCallback(this))
                dialog.show()
                moreGamesDialogShowing = true

                popDialog = dialog

                return
            }
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Deep-link parameters are turned into the same extras an explicit launch carries, so the
        // rest of onCreate reads one form. A gameId also marks the launch as FROM_DEEPLINK.
        intent?.data?.let { data ->
            val url = data.getQueryParameter("url")
            val gameId = data.getQueryParameter("gameId")
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra("EXTRA_URL", url)
            }
            if (!TextUtils.isEmpty(gameId)) {
                intent.putExtra("EXTRA_ID", gameId)
                intent.putExtra("FROM_DEEPLINK", true)
            }
        }

        // This is assigned before the url check so that onDestroy, which runs even after the early
        // finish, can use it.
        shareViewModel = appViewModelProvider.value.get(GameLoadViewModel::class.java)

        showBack = intent.getBooleanExtra("SHOW_BACK", true)

        initialUrl = intent.getStringExtra("EXTRA_URL")
        if (TextUtils.isEmpty(initialUrl) || !GAME_PAGES.matches(initialUrl!!)) {
            finish()
            return
        }

        viewModel.loadGame(
            intent.getParcelableExtra<CdnZipData>("EXTRA_CDN_ACC"),
            intent.getStringExtra("EXTRA_ID"),
            intent.getStringExtra("EXTRA_SOURCE"),
            intent.getBooleanExtra("FROM_DEEPLINK", false),
            shareViewModel.game
        )

        viewModel.connectingFlag.observe(
            this
        ) {
        }

        val url = initialUrl
        // If acceleration is already ready the page loads now; otherwise the observer loads
        // initialUrl the first time accReady turns true.
        if (viewModel.accReady.value == true && url != null) {
            loadUrl(url)
        } else {
            viewModel.accReady.observe(
                this
            ) {
                val pendingUrl = initialUrl
                if (it && !pendingUrl.isNullOrEmpty()) {
                    loadUrl(pendingUrl)
                }
            }
        }
        viewModel.gameItemLive.observe(
            this
        ) {
        }
        viewModel.progressLive.observe(this, this::updateLoadingState)
        // A successful finish uploads data, while a failed one clears the cache.
        viewModel.finishedFlag.observe(this) { success ->
            if (success) {
                viewModel.uploadData().observe(this) {
                }
            } else {
                viewModel.cleanCache()
            }
        }

        GamesSdkPrefs.countGameDetailStart()
        // Recommended games are checked only once the quit popup count is above 1 and the home
        // popup preference is on.
        if (GamesSdkPrefs.getQuitGamePopupCount() > 1 &&
            GamesSdkPrefs.prefs.getBoolean("KEY_GAME_HOME_POPUP_ON", false)
        ) {
            viewModel.checkRecommendingGames()
        }

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // From Android P the window may draw into the display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            DisplayCutoutHelper.allowCutoutOverlap(lp)
            window.attributes = lp
        }

        binding.optLayout.setGameOptCallback(GameDetailCallback(this))

        // Landscape is forced only when EXTRA_ORI is 1 and the game url has not changed from its
        // origin.
        if (!isGameUrlChanged() && intent.getIntExtra("EXTRA_ORI", 0) == 1) {
            setScreenOrientation(1)
        }

        itemRadius = ContextResources.getDimenPixelSize(R.dimen.mggc_game_center_item_radius, this)
        gameCardTransformation = CornerRadii(
            itemRadius.toFloat(),
            itemRadius.toFloat(),
            itemRadius.toFloat(),
            itemRadius.toFloat()
        )
        // 110 dp on screens at least 1920 px tall, otherwise 80 dp. Adding 0.5 before truncating
        // rounds to the nearest pixel, so 219.6 px becomes 220.
        var topOffset = 110f
        if (DensityUtils.getDisplayMetrics(this).heightPixels < 1920) {
            topOffset = 80f
        }
        (binding.loadingLayout.ivIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            (DensityUtils.dpToPx(this, topOffset) + 0.5f).toInt()

        val currentSystemTime = System.currentTimeMillis()
        GamesSdkPrefs.prefs.edit().putLong("GAME_DETAIL_LOAD_TIME", currentSystemTime).apply()
        reportPageView()

        val javascriptInterface = GameJavascriptInterface()
        javascriptInterface.setGameJsCallback(viewModel)
        // The viewModel is the bridge's callback. The interface is kept in a field so onDestroy
        // can unlink it.
        webView.addJavascriptInterface(javascriptInterface, "funmax")
        this.javascriptInterface = javascriptInterface
    }

    override fun onDestroy() {
        super.onDestroy()
        shareViewModel.reportGameExit(false)
        // Detaching the callback stops later page calls from reaching the view model once the
        // activity is gone.
        javascriptInterface?.setGameJsCallback(null)
        javascriptInterface = null
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        if (isInMultiWindowMode) {
            popDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        val decorView = window.decorView
        // Reapplied on every resume so the navigation bar stays hidden in immersive mode when
        // returning to the game.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    companion object {

        const val DEFAULT_FLAG = 0

        /** The pages a game may load with the bridge: https pages of the games servers' domain (AidProvider's hosts). */
        private val GAME_PAGES = UrlMatcher(listOf("games.example"))

        /**
         * Sends the page-view event with fixed parameters on the IO dispatcher, off the caller's
         * thread.
         */
        fun reportPageView() {
            val gparams = mutableMapOf<String, String>()
            gparams["game_detail"] = "H5"
            gparams["open_type"] = "click"
            if (!TextUtils.isEmpty("imp_game_pageview")) {
                AppScope.launch(Dispatchers.IO) {
                    AnalyticsLogger.upload(gparams, "imp_game_pageview", true)
                }
            }
        }
    }
}
