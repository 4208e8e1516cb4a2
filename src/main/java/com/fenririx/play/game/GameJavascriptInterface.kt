/*
 * Object the activity registers on the game WebView so page scripts can call into the app. Its
 * callback is set by the activity and cleared in onDestroy. Bridge methods run on a WebView
 * background thread, not the main thread. onPageLoadError turns off the accelerated copy and asks
 * for a reload when code -1001 arrives and acceleration data is present.
 */
package com.fenririx.play.game

import android.webkit.JavascriptInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CdnAccClient
import unnamed.LoadTimerViewModel

class GameJavascriptInterface {

    private var gameJsCallback: GameJsCallback? = null

    fun getGameJsCallback(): GameJsCallback? {
        return gameJsCallback
    }

    fun setGameJsCallback(gameJsCallback: GameJsCallback?) {
        this.gameJsCallback = gameJsCallback
    }

    @JavascriptInterface
    fun eventLog(content: String) {
    }

    @JavascriptInterface
    fun performanceTracker(type: String, duration: Long) {
    }

    @JavascriptInterface
    fun onShare() {
    }

    @JavascriptInterface
    fun loadStart() {
    }

    @JavascriptInterface
    fun loadReady() {
    }

    @JavascriptInterface
    fun onPageLoadError(errorCode: Int) {
        // Read once into a local so the null check and the use see the same value, even if the
        // callback is cleared concurrently.
        val callback = gameJsCallback
        if (callback != null) {
            // The callback must be a LoadTimerViewModel; any other type makes this cast throw.
            val viewModel = callback as LoadTimerViewModel
            if (errorCode == -1001) {
                val cdnResource = viewModel.accData
                if (cdnResource != null) {
                    // The accelerated copy failed to load, so it is switched off and the page is
                    // loaded again without it.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        CdnAccClient.setAccActive(cdnResource, false)
                    }
                    viewModel.accData = null
                    // postValue is used because this code runs on the bridge thread rather than
                    // the main thread.
                    viewModel.reloadFlag.postValue(true)
                }
            }
        }
    }

    companion object {

        const val TAG = "WEB_JS"
    }

    interface GameJsCallback
}
