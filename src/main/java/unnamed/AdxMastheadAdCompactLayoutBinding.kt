package unnamed

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.opera.android.custom_views.ExtraClickCardView
import com.opera.android.custom_views.StylingImageView
import com.opera.android.custom_views.StylingTextView

/** The views of layout adx_masthead_ad_compact_layout. */
class AdxMastheadAdCompactLayoutBinding(
    val root: FrameLayout,
    val mastheadAdClickInterceptor: ExtraClickCardView,
    val mastheadAdContent: ConstraintLayout,
    val mastheadAdControl: StylingImageView,
    val mastheadAdIcon: StylingImageView,
    val mastheadAdSummary: StylingTextView,
    val mastheadAdTitle: StylingTextView
)
