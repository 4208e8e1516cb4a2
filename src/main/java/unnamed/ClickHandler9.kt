/*
 * Handles a click on the ad-choice submit control: the panel moves to its final state, the
 * response with the chosen items is sent, and the panel is flagged as submitted. Ids other than 0
 * ignore the click.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.opera.android.custom_views.NoSwipeViewPager

/**
 * id selects the branch, and the casts of every constructor argument depend on it. 0 submits an
 * ad-choice panel.
 */
class ClickHandler9(
    @JvmField val owner: Any,
    @JvmField val firstParent: ViewGroup?,
    @JvmField val secondParent: Any,
    @JvmField val secondChild: Any,
    @JvmField val id: Int
    ) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id){
            0 -> {
                val panel = owner as AdChoicePanel
                val adCard = panel.adData
                panel.showFinalState(adCard, firstParent as NoSwipeViewPager?)
                // Null entries and unselected items are dropped, and the rest are copied into a
                // new ArrayList for the response.
                val selectedItems: List<AdChoicePanel.ChoiceItem> =
                    (secondChild as ChoiceAdapter).items.filterNotNull().filter { i -> i.selected }
                AdChoicePanel.sendResponse(adCard, secondParent as AdCreativeType, ArrayList(selectedItems))
                // Event 15 is reported only after the response has been sent.
                adCard.reportEvent(15)
                panel.submitted = true
            }
        }

    }
}
