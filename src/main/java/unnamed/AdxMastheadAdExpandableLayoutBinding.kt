package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.opera.android.custom_views.ExtraClickCardView
import com.opera.android.custom_views.HeightAnimatingFrameLayout
import com.opera.android.custom_views.StylingButton
import com.opera.android.custom_views.StylingImageView
import com.opera.android.custom_views.StylingTextView

/** The views of layout adx_masthead_ad_expandable_layout. */
class AdxMastheadAdExpandableLayoutBinding(
    val root: HeightAnimatingFrameLayout,
    val cover: View,
    val mastheadAdClickInterceptor: ExtraClickCardView,
    val mastheadAdContent: ConstraintLayout,
    val mastheadAdControl: StylingImageView,
    val mastheadAdCta: StylingButton,
    val mastheadAdExpandableContent: ConstraintLayout,
    val mastheadAdIcon: StylingImageView,
    val mastheadAdImage: StylingImageView,
    val mastheadAdSummary: StylingTextView,
    val mastheadAdTitle: StylingTextView
)
