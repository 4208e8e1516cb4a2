package com.fenririx.play.game

import android.webkit.JavascriptInterface
import unnamed.CoroutineLauncher
import unnamed.IoDispatcher
import unnamed.LoadTimerViewModel
import unnamed.ReloadLambda
import unnamed.ViewModelScope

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
        val callback = gameJsCallback
        if (callback != null) {
            val viewModel = callback as LoadTimerViewModel
            if (errorCode == -1001) {
                val cdnResource = viewModel.cdnResource
                if (cdnResource != null) {
                    CoroutineLauncher.launch(
                        ViewModelScope.of(viewModel),
                        IoDispatcher,
                        null,
                        ReloadLambda(cdnResource, viewModel, null),
                        2
                    )
                    viewModel.cdnResource = null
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
