package unnamed

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.page.FavouritePageType

/** Reports what the user does on the football screens to the app's analytics. */
class ApexFootballReporter(private val context: Context) {

    private val analytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(context.applicationContext)

    /** A tab of a competition, team or match page was shown. */
    fun report(scope: ReportScope, name: String, tab: String?) {
        analytics.logEvent("football_page_tab", bundleOf("scope" to scope.key, "name" to name, "tab" to tab))
    }

    /** A page of the favourites screen was picked. */
    fun reportFavouritePage(screen: ReportScreen, section: String, page: FavouritePageType) {
        analytics.logEvent(
            "football_favourites_page",
            bundleOf("screen" to screen.code, "section" to section, "page" to page.name)
        )
    }

    /** A page was picked, with the page and tab the screen was opened on. */
    fun reportPageSelected(fromPage: String?, fromTab: String?, page: String) {
        analytics.logEvent("football_page_selected", bundleOf("from_page" to fromPage, "from_tab" to fromTab, "page" to page))
    }

    /** Matches were followed from [source]; their ids go comma-separated. */
    fun reportMatches(source: ReportSource, matches: List<Match>) {
        analytics.logEvent("football_matches", bundleOf("source" to source.key, "ids" to matches.joinToString(",") { "${it.id}" }))
    }

    /** An action was taken on the football onboarding. */
    fun reportOnboardingAction(action: OnboardingAction) {
        analytics.logEvent("football_onboarding_action", bundleOf("action" to action.name.lowercase()))
    }

    fun setOnboardingStatus(status: OnboardingStatus) {
        analytics.setUserProperty("football_onboarding", status.name.lowercase())
    }
}
