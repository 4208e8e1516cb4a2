package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.opera.android.custom_views.ExtraClickCardView
import com.opera.android.custom_views.StylingButton
import com.opera.android.custom_views.StylingImageView
import com.opera.android.custom_views.StylingTextView

/**
 * The views of a masthead ad card, from the expandable or the compact layout. The compact one has
 * no cover (the tap-to-expand action), alternative image, CTA or expandable content.
 */
class MastheadAdViews(
    val container: View,
    val actionButton: View?,
    val card: ExtraClickCardView,
    val contentBg: ConstraintLayout,
    val title: StylingTextView,
    val description: StylingTextView,
    val icon: StylingImageView,
    val expandIcon: StylingImageView,
    val iconAlt: StylingImageView?,
    val ctaButton: StylingButton?,
    val collapseContent: ConstraintLayout?
)
