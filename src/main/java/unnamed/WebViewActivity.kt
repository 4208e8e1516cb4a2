package unnamed

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Activity that shows a web page (an HTML5 game) in a WebView placed in [getWebContainer] of the
 * binding's layout; page progress goes to [viewModel]'s progressLive, and the page's end to its finishedFlag.
 */
abstract class WebViewActivity<B : BindingRoot>(val layoutId: Int) : AppCompatActivity() {
    abstract fun getBindingInflater(): (LayoutInflater) -> B

    abstract fun getWebContainer(): FrameLayout

    lateinit var binding: B
    lateinit var webView: WebView

    val viewModel: LoadTimerViewModel by lazy { ViewModelProvider(this)[LoadTimerViewModel::class.java] }

    /** Provider of the view models shared by every games screen of the process. */
    val appViewModelProvider: Lazy<ViewModelProvider> = lazy {
        ViewModelProvider(SdkViewModelStoreOwner, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getBindingInflater()(layoutInflater)
        setContentView(binding.root)
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            webViewClient = object : WebViewClient() {
                private var failed = false

                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    failed = false
                }

                // The page shown hides the loading views (-2); a main page that failed keeps them (-3).
                override fun onPageFinished(view: WebView, url: String?) {
                    if (!failed) {
                        viewModel.progressLive.value = -2
                        viewModel.finishedFlag.value = true
                    }
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    if (request.isForMainFrame) {
                        failed = true
                        viewModel.progressLive.value = -3
                        viewModel.finishedFlag.value = false
                    }
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    viewModel.progressLive.value = newProgress
                }
            }
        }
        getWebContainer().addView(
            webView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
    }

    override fun onDestroy() {
        if (::webView.isInitialized) {
            getWebContainer().removeView(webView)
            webView.destroy()
        }
        super.onDestroy()
    }
}
