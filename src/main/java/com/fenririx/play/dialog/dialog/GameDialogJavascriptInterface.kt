/*
 * Exposes methods to JavaScript running in the dialog's web view: it feeds page data in, parses
 * and launches game-open requests, and forwards tracking events. Each method acts only after
 * gameJsCallback has been set, and getDialogData and openGame treat that callback as a
 * HomePopupDialog.
 */
package com.fenririx.play.dialog.dialog

import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.fenririx.play.home.GameItem
import java.lang.reflect.Type
import unnamed.GameLauncher
import unnamed.HomeFragment
import unnamed.HomePopupDialog
import kotlinx.coroutines.Dispatchers
import unnamed.AppScope
import com.google.gson.Gson
import unnamed.GameCenterTracker
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

/**
 * Web dialog与Native app的交互桥梁对象
 */
class GameDialogJavascriptInterface {

    companion object {
        const val TAG = "WEB_JS"
    }

    var gameJsCallback: GameJsCallback? = null

    @JavascriptInterface
    fun getDialogData(): String {
        gameJsCallback?.let {
            val homePopupDialog = it as HomePopupDialog
            // The popup's dataJson goes in unquoted as the data field, so it must already be valid
            // JSON; without a callback the page gets an empty string.
            return "{\"type\":\"1\",\"data\":${homePopupDialog.homePopupData.dataJson}}"
        }
        return ""
    }

    @JavascriptInterface
    fun openGame(game: String) {
        if (TextUtils.isEmpty(game)) {
            return
        }

        @Suppress("USELESS_CAST")
        val gameItem: GameItem? = try {
            Gson().fromJson(game, GameItem::class.java)
        } catch (e: Exception) {
            null
        }
        if (gameItem == null) {
            return
        }

        // The launch needs the popup callback's fragment to be a HomeFragment, but the click is
        // tracked and the dialog dismissed whenever a callback is set, since return@let leaves
        // only the inner block.
        gameJsCallback?.let {
            val homePopupDialog = it as HomePopupDialog
            homePopupDialog.popupCallback?.let { callback ->
                val fragment = callback.fragment as? HomeFragment ?: return@let
                val context = fragment.requireContext()
                GameLauncher.openGame(context, gameItem, fragment.shareViewModel)
            }

            HomePopupDialog.trackEvent(
                "click",
                "games",
                gameItem.docid
            )

            homePopupDialog.dismiss()
        }
    }

    @JavascriptInterface
    fun tracker(key: String, params: String) {
        // Malformed params become null and are reported as an empty map; nothing is sent without a
        // callback or with an empty key.
        val paramMap: Map<String, String>? = try {
            val type: Type = object : TypeToken<Map<String, String>>() {}.type
            Gson().fromJson<Map<String, String>>(params, type)
        } catch (e: Exception) {
            null
        }
        gameJsCallback?.let {
            if (!TextUtils.isEmpty(key)) {
                AppScope.launch(Dispatchers.IO) {
                    GameCenterTracker.EventReporter.reportWithParams(key, paramMap ?: emptyMap(), false)
                }
            }
        }
    }

    interface GameJsCallback
}
