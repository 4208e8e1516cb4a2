/*
 * Routes a click to one of four behaviours chosen by kind, casting owner and payload to the types
 * that branch expects; a mismatch fails with ClassCastException. Kind 0 reports a click on the
 * local news introduction and opens the local news category. Kind 1 hands a Team to the view
 * holder's listener. Kind 2 opens a choice popup under an anchor view. Every other kind is treated
 * as a tapped search suggestion.
 */
package unnamed

import android.view.View
import com.opera.android.apexfootball.model.Team

class ActionClickListener6(val kind: Int, val owner: Any?, val payload: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val source = owner
        val data = payload
        when (kind) {
            0 -> {
                val newsFeedBackend = (source as LocalNewsIntroduction.Host).newsFeedBackend
                // The click is reported before the category opens; the payload must be the clicked
                // View, whose context launches the category.
                newsFeedBackend.reportClick(
                    ClickReportType.LOCAL_NEWS_INTRODUCTION_PAGE,
                    null,
                    false
                )
                com.opera.android.news.newsfeed.NewsCategoryLauncher.open((data as View).context, com.opera.android.news.newsfeed.NewsCategory.Predefined.LOCAL_NEWS_CATEGORY, null)
            }
            1 -> {
                (source as TeamItemViewHolder).listener.onTeamClick(data as Team)
            }
            2 -> {
                val controller = source as ChoicePopupOwner
                // Only opens the popup once, and only when there is something to choose from
                if (controller.anchorView != null && controller.choicePopup == null) {
                    val provider = controller.choiceProvider
                    // An empty choice list means no popup is created and choicePopup stays null,
                    // so a later click can try again.
                    if (provider != null && !(provider.choices() as ArrayList<*>).isEmpty()) {
                        val popup = ChoicePopup2((data as View).context, controller.choiceProvider)
                        // The popup is stored before show, so the null check above blocks a second
                        // popup while this one exists.
                        controller.choicePopup = popup
                        popup.setFixedDecorationPosition(DecoratedPopup.DecorationPosition.ABOVE)
                        popup.setChoiceListener(ChoiceSelectedListener(controller))
                        popup.setOnFinishedListener(PopupFinishedListener())
                        popup.show(controller.anchorView, PopupShownCallback(controller))
                    }
                }
            }
            else -> {
                // This branch covers any kind other than 0 to 2, including negative values; it
                // sends the suggestion text to the search view model as a query input.
                val handler = (source as SearchSuggestionsAdapter).onSuggestionClick
                val query = (data as SearchSuggestion).text
                (handler.receiver as FootballSearchFragment).searchViewModel().sendEvent(
                    com.opera.android.apexfootball.search.SearchEvent.Input.Query(query)
                )
            }
        }
    }
}
