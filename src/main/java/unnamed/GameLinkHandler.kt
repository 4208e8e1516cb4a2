/*
 * Handles games deep links and sets up the games SDK. handleGamesDeepLink claims any link with the
 * games prefix. It then dispatches a PendingAction for the game center, or builds a GameLaunch
 * from query parameters and either dispatches it or runs it at once. GameLocaleSetup initializes
 * the SDK and registers activity callbacks. These apply the app's chosen locale to game
 * activities, run and clear the shared pendingAction when a game activity resumes, and report a
 * click event on the first resume of each game screen.
 */
package unnamed

import com.opera.android.EventDispatcher2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import java.util.Collections
import java.util.WeakHashMap
import com.fenririx.play.game.GameDetailActivity
import com.opera.android.App
import com.opera.android.EventDispatcher
import com.opera.android.news.newsfeed.FeedConfig

fun handleGamesDeepLink(context: Context, link: String?): Boolean {
    // False means the link is not a games link; every path below returns true, so the link counts
    // as handled.
    if (link.isNullOrEmpty() || !link.contains("op-news://games")) {
        return false
    }
    // With the games flag off, a games link is still reported as handled but nothing is done.
    if (!FeedConfig.FeedConfigFlag.ENABLE_GAMES.isEnabled(FeedConfig.PREFS)) {
        return true
    }

    if (link.contains("op-news://games/center")) {
        EventDispatcher2.dispatch(PendingAction())
    } else if (link.contains("op-news://games/open")) {
        val uri = Uri.parse(link)
        // String.toBoolean is true only for "true" in any case; a missing parameter gives null,
        // which the later check treats like false.
        val opdm = uri.getQueryParameter("ogc")?.toBoolean()
        val migId = uri.getQueryParameter("migid")
        val migUrl = uri.getQueryParameter("migurl")
        // Both migid and migurl must be non-empty; for example a link with only migid gives a null
        // action, so with ogc=true an empty PendingAction is dispatched and otherwise nothing
        // runs.
        var action = if (migId.isNullOrEmpty() || migUrl.isNullOrEmpty()) {
            null
        } else {
            GameLaunch(context, migId, migUrl)
        }
        if (opdm == true) {
            EventDispatcher2.dispatch(PendingAction(action = action))
        } else {
            action?.run()
        }
    }

    return true
}

/**
 * Shared across activities: it is run once and cleared whenever a game activity resumes.
 */
var pendingAction: Runnable? = null
val gameActivityClass = lazy(GameActivityClassProvider())


object GameLocaleSetup {

    fun setUp() {
        // setUp does nothing once SdkBootstrap reports it is initialized.
        if (SdkBootstrap.isInitialized) {
            return
        }

        val game = SdkOptions().apply {
            val country = DeviceInfo.getSimCountry()
            // The SIM country picks the SDK region: "in" gives IN, "ru" gives RU, a country in
            // TERMS_COUNTRIES gives EU, and anything else gives Default.
            region = when {
                country == "in" -> SdkRegion.IN
                country == "ru" -> SdkRegion.RU
                country in AuthorizedDomainsConfig.TERMS_COUNTRIES -> SdkRegion.EU
                else -> SdkRegion.Default
            }
        }

        // The non-null assertion makes setUp require App.appContext to be set.
        val app = App.appContext!!.applicationContext as Application
        SdkBootstrap.initialize(app, game)

        app.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {

            // Weak keys let destroyed activities be collected; the set records which activity
            // instances have already resumed once.
            private val activities: MutableSet<Activity> = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // From API 29 on, onActivityPreCreated already applies the locale.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    applyGameLocale(activity)
                }
            }

            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                applyGameLocale(activity)
            }

            private fun applyGameLocale(activity: Activity) {
                if (activity.isGameActivity() || activity is GameDetailActivity) {
                    val config = activity.resources.configuration
                    val systemLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        LocaleCompat.getFirstLocale(config.locales)
                    } else {
                        config.locale
                    }
                    val appLocale = LocaleResources.chosenLocale()
                    // Resources are updated only when the app's chosen locale differs from the
                    // activity's current first locale.
                    if (appLocale != systemLocale) {
                        LocaleResources.applyLocale(activity.resources)
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // Set.add returns true only the first time this instance resumes, so each click
                // report is sent once per activity instance.
                val isFirstResume = activities.add(activity)
                if (activity.isGameActivity()) {
                    pendingAction?.run()
                    pendingAction = null
                    if (isFirstResume) {
                        App.appState().getNewsFeedBackend().sendEvent(ClickReportType.GAME_CENTER)
                    }
                } else if (activity is GameDetailActivity && isFirstResume) {
                    App.appState().getNewsFeedBackend().sendEvent(ClickReportType.GAME_PLAY)
                }
            }
        })

        SdkBootstrap.startBackgroundTasks()
    }

    fun Activity.isGameActivity(): Boolean {
        // If the provider yields no class, no activity counts as a game activity.
        return (gameActivityClass.value as Class<*>?)?.isInstance(this) == true
    }
}

class PendingAction @JvmOverloads constructor(@JvmField val action: Runnable? = null) {
    /** The factory argument of MultiTypeBridge's kind-3 constructor; no line reads one. */
    interface Factory

    /** Runs the held action, if any. */
    fun run() {
        action?.run()
    }
}
