package unnamed

import android.view.View
import android.view.ViewGroup
import com.opera.android.custom_views.NoSwipeViewPager
import com.usercentrics.sdk.ui.components.UCTextView

/**
 * id selects the branch, and the casts of every constructor argument depend on it. 0 submits an
 * ad-choice panel; any other value expands the consent text.
 */
class ClickHandler9(
    @JvmField val owner: Any,
    @JvmField val firstParent: ViewGroup,
    @JvmField val secondParent: Any,
    @JvmField val secondChild: Any,
    @JvmField val id: Int
    ) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id){
            0 -> {
                val panel = owner as AdChoicePanel
                val adCard = panel.adData
                panel.showFinalState(adCard, firstParent as NoSwipeViewPager)
                // Only selected items are sent with the response.
                val selectedItems: List<AdChoicePanel.ChoiceItem> =
                    (secondChild as ChoiceGroup).items.filter { i -> i.selected }
                AdChoicePanel.sendResponse(adCard, secondParent as AdCreativeType, ArrayList(selectedItems))
                adCard.reportEvent(15)
                panel.submitted = true
            }
            else -> {
                val presenter = owner as ConsentLayerPresenter
                val container: ViewGroup = firstParent as androidx.appcompat.widget.b
                val textView: UCTextView = secondParent as UCTextView
                val firstTextView: UCTextView = secondChild as UCTextView
                presenter.useSecondary = true
                // textView is removed, and firstTextView then shows the description with links
                // routed to onHtmlLinkClick.
                container.removeView(textView)
                val description = presenter.getActiveModel().description
                presenter.getActiveModel()
                firstTextView.i(
                    description,
                    null,
                    presenter::onHtmlLinkClick
                )
                addSecondDescription(presenter, firstTextView)
            }
        }

    }
}
