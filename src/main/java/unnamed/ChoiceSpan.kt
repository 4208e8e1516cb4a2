package unnamed

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View

/**
 * The call-to-action words after a poll or survey ad's description: a tap reports ad event [kind]
 * (9 for a poll, 13 for a survey) and hands the click on to the ad's click target.
 */
class ChoiceSpan(val context: Context, val ad: NativeAd2, val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        ad.reportEvent(kind)
        AdViewUtils.performAdClick(ad.N, ad)
    }
}
