package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Activity that shows a web page (an HTML5 game) in a WebView placed in [getWebContainer] of the
 * binding's layout; page progress goes to [viewModel]'s progressLive.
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
            webViewClient = WebViewClient()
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
