/*
 * Shows a full-screen, transparent dialog whose WebView loads homePopupData.url, with a progress
 * bar, a close button and a JavaScript bridge named funmax. onCreate builds the views and the
 * WebView and registers the dialog as the bridge callback. show and the close click report
 * tracking events. dismiss detaches the bridge, and onStop removes and destroys the WebView. The
 * page can close the dialog through onSelectionChanged, and back presses step through web history
 * before closing it.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.MobileAds
import com.fenririx.play.dialog.dialog.GameDialogJavascriptInterface
import com.xiaomi.glgm.R
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomePopupDialog(
    private val mContext: Context,
    val homePopupData: HomePopupData
) : GameBaseDialog(mContext, R.style.MggcPrivacy_Dialog_Style2), View.OnClickListener, GameDialogJavascriptInterface.GameJsCallback {

    private lateinit var binding: MggcDialogHomePopupBinding
    private lateinit var webView : WebView
    var popupCallback: HomeFragmentRef? = null
    private var jsInterface: GameDialogJavascriptInterface? = null
    /**
     * Hides the bar at 100; for example, at 40 the bar is shown with progress 40.
     */
    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            binding.progressBar.run {
                if (newProgress == 100) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    progress = newProgress
                }
            }
            super.onProgressChanged(view, newProgress)
        }
    }

  companion object {
    /**
     * Builds the event map: pop_type is always "1" and game_id is added only for a non-empty id,
     * so the close click's "" sends just tab, type and pop_type. Reporting runs on the IO
     * dispatcher in GlobalScope, so it is not tied to the dialog's lifetime.
     */
    fun trackEvent(tab: String, type: String, gameId: String?) {
      val map = HashMap<String, String>()
      if (!TextUtils.isEmpty(gameId)) {
        map["game_id"] = gameId ?: ""
      }
      map["tab"] = tab
      map["type"] = type
      map["pop_type"] = "1"
      if (!TextUtils.isEmpty("sdk_home_game_popup")) {
        GlobalScope.launch(Dispatchers.IO) {
          GameCenterTracker.EventReporter.reportWithParams("sdk_home_game_popup", map, true)
        }
      }
    }
  }

    /**
     * Any flag from the page closes the dialog.
     */
    override fun onSelectionChanged(flag: Int) {
        dismiss()
    }

    override fun dismiss() {
        // Clearing the callback stops later bridge calls from reaching this dialog, even when
        // super.dismiss below is skipped.
        jsInterface?.gameJsCallback = null
        jsInterface = null
        if(!ActivityUtils.isActivityInvalid(context)){
            super.dismiss()
        }
    }

    // Dialog.dismiss runs this on the main thread, also when the page's bridge thread dismissed it.
    override fun onStop() {
        super.onStop()
        // Skips cleanup if onCreate never assigned the WebView, for example when a required view
        // was missing.
        if (::webView.isInitialized) {
            // The view is detached from the container before it is destroyed.
            binding.container.removeView(webView)
            webView.destroy()
        }
    }

    override fun onBackPressed() {
        // Goes back through the page history first, and closes the dialog only when no history is
        // left.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View?) {
        // Only the close image registers this listener.
        if (view?.id == R.id.iv_close) {
          trackEvent("click", "close", "")
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(context).inflate(R.layout.mggc_dialog_home_popup, null, false)
        // Throws with the resource name of the missing view, so a layout mismatch fails at
        // creation.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val image = ViewBindingUtils.findChildViewById(R.id.iv_close, root) as ImageView?
            ?: missingView(R.id.iv_close)
        val topView = ViewBindingUtils.findChildViewById(R.id.top_view, root)
            ?: missingView(R.id.top_view)
        val progressBar = ViewBindingUtils.findChildViewById(R.id.webProgressBar, root) as ProgressBar?
            ?: missingView(R.id.webProgressBar)
        val container = ViewBindingUtils.findChildViewById(R.id.webView_container, root) as FrameLayout?
            ?: missingView(R.id.webView_container)
        // Assumes the layout root is a ConstraintLayout.
        val rootLayout = root as ConstraintLayout
        binding = MggcDialogHomePopupBinding(rootLayout, image, topView, progressBar, container)
        setContentView(rootLayout)
        // Makes the window fill the screen with a transparent background, so the page controls
        // what is visible.
        window?.run {
            val windowLayoutParams = attributes
            setBackgroundDrawableResource(R.color.mggc_transparent)
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = windowLayoutParams
            setGravity(Gravity.CENTER)
        }
        // Created in code and added to the container, which lets onStop remove and destroy it.
        webView = WebView(mContext)
        webView.settings.run {
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            // A secure page may not load insecure subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            loadWithOverviewMode = true
        }
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        binding.container.addView(webView, layoutParams)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true)
        MobileAds.registerWebView(webView)
        webView.isVerticalScrollBarEnabled = true
        WebView.setWebContentsDebuggingEnabled(false)
        webView.webChromeClient = chromeClient
        webView.loadUrl(homePopupData.url)

        // Expose the JS bridge to the page
        jsInterface = GameDialogJavascriptInterface()
        jsInterface?.gameJsCallback = this
      
        // The page reaches the bridge under the name funmax.
        webView.addJavascriptInterface(jsInterface!!, "funmax")
        binding.image.setOnClickListener(this)
        // Touches outside do not cancel, so the dialog closes only through the close button, back
        // or the bridge.
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        // Both tracking and showing are skipped when the activity is no longer valid.
        if(!ActivityUtils.isActivityInvalid(mContext)){
          trackEvent("show", "", "")
            super.show()
        }
    }
}
