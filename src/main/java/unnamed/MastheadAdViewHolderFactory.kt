/*
 * Creates view holders for masthead ads from a view type id. Variant A inflates the expandable
 * layout, variant B the compact layout and the placeholder type a placeholder holder; any other id
 * gets null. For both variants the factory looks up each required child in a fixed order and
 * records the id it is about to look up. The first missing child throws NullPointerException
 * naming that resource. When all children are found they are wrapped in a binding, copied into
 * MastheadAdViews and returned as an AdMastheadViewHolder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.opera.android.custom_views.ExtraClickCardView
import com.opera.android.custom_views.HeightAnimatingFrameLayout
import com.opera.android.custom_views.StylingButton
import com.opera.android.custom_views.StylingImageView
import com.opera.android.custom_views.StylingTextView
import com.opera.android.startpage.framework.ItemViewHolder

class MastheadAdViewHolderFactory : ItemViewFactory {
    /**
     * The variant ids are compared in order A, B, placeholder. An id that matches none of them
     * returns null instead of throwing.
     */
    override fun createViewHolder(viewGroup: ViewGroup, id: Int): ItemViewHolder? {
        if (id == AdLayoutVariantView.variantA) {
            // Passing the parent with attachToRoot false gives the view its layout params without
            // adding it to the parent.
            val rootView = LayoutInflater.from(viewGroup.context)
                .inflate(AdLayoutIds.adx_masthead_ad_expandable_layout, viewGroup, false)
            // Id of the view looked up last, reported when that view is missing
            var viewId = AdViewIds.cover
            // Lookups run in the order cover, click interceptor, content, control, CTA, expandable
            // content, icon, image, summary, title. Each lookup runs only if every earlier one
            // found its view.
            val cover = ViewBindingUtils.findChildViewById(viewId, rootView) as View?
            if (cover != null) {
                viewId = AdViewIds.masthead_ad_click_interceptor
                val clickInterceptor = ViewBindingUtils.findChildViewById(viewId, rootView) as ExtraClickCardView?
                if (clickInterceptor != null) {
                    viewId = AdViewIds.masthead_ad_content
                    val content = ViewBindingUtils.findChildViewById(viewId, rootView) as ConstraintLayout?
                    if (content != null) {
                        viewId = AdViewIds.masthead_ad_control
                        val control = ViewBindingUtils.findChildViewById(viewId, rootView) as StylingImageView?
                        if (control != null) {
                            viewId = AdViewIds.masthead_ad_cta
                            val cta = ViewBindingUtils.findChildViewById(viewId, rootView) as StylingButton?
                            if (cta != null) {
                                viewId = AdViewIds.masthead_ad_expandable_content
                                val expandableContent =
                                    ViewBindingUtils.findChildViewById(viewId, rootView) as ConstraintLayout?
                                if (expandableContent != null) {
                                    viewId = AdViewIds.masthead_ad_icon
                                    val icon = ViewBindingUtils.findChildViewById(viewId, rootView) as StylingImageView?
                                    if (icon != null) {
                                        viewId = AdViewIds.masthead_ad_image
                                        val image =
                                            ViewBindingUtils.findChildViewById(viewId, rootView) as StylingImageView?
                                        if (image != null) {
                                            viewId = AdViewIds.masthead_ad_summary
                                            val summary =
                                                ViewBindingUtils.findChildViewById(viewId, rootView) as StylingTextView?
                                            if (summary != null) {
                                                viewId = AdViewIds.masthead_ad_title
                                                val title =
                                                    ViewBindingUtils.findChildViewById(viewId, rootView) as StylingTextView?
                                                if (title != null) {
                                                    // The layout root must be a
                                                    // HeightAnimatingFrameLayout, or this cast throws
                                                    // ClassCastException instead of the missing-view
                                                    // error.
                                                    val viewBinding = AdxMastheadAdExpandableLayoutBinding(
                                                        rootView as HeightAnimatingFrameLayout, cover, clickInterceptor,
                                                        content, control, cta, expandableContent, icon, image, summary, title
                                                    )
                                                    // MastheadAdViews takes its arguments in a different
                                                    // order than the binding: root, cover, interceptor,
                                                    // content, title, summary, icon, control, image,
                                                    // CTA, expandable content. Keep that order when
                                                    // editing.
                                                    val views = MastheadAdViews(
                                                        viewBinding.root,
                                                        viewBinding.cover,
                                                        viewBinding.mastheadAdClickInterceptor,
                                                        viewBinding.mastheadAdContent,
                                                        viewBinding.mastheadAdTitle,
                                                        viewBinding.mastheadAdSummary,
                                                        viewBinding.mastheadAdIcon,
                                                        viewBinding.mastheadAdControl,
                                                        viewBinding.mastheadAdImage,
                                                        viewBinding.mastheadAdCta,
                                                        viewBinding.mastheadAdExpandableContent
                                                    )
                                                    return AdMastheadViewHolder(views)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This line is reached only when a lookup returned null, and viewId then holds that
            // lookup's id. For example, if the icon is missing, viewId was set to
            // masthead_ad_icon, the nested checks fall through, and the message names the icon
            // resource.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))
        } else if (id == AdLayoutVariantView.variantB) {
            // The compact layout checks six views: interceptor, content, control, icon, summary
            // and title. It has no cover, CTA, image or expandable content.
            val rootView = LayoutInflater.from(viewGroup.context)
                .inflate(AdLayoutIds.adx_masthead_ad_compact_layout, viewGroup, false)
            // Id of the view looked up last, reported when that view is missing
            var viewId = AdViewIds.masthead_ad_click_interceptor
            val clickInterceptor = ViewBindingUtils.findChildViewById(viewId, rootView) as ExtraClickCardView?
            if (clickInterceptor != null) {
                viewId = AdViewIds.masthead_ad_content
                val content = ViewBindingUtils.findChildViewById(viewId, rootView) as ConstraintLayout?
                if (content != null) {
                    viewId = AdViewIds.masthead_ad_control
                    val control = ViewBindingUtils.findChildViewById(viewId, rootView) as StylingImageView?
                    if (control != null) {
                        viewId = AdViewIds.masthead_ad_icon
                        val icon = ViewBindingUtils.findChildViewById(viewId, rootView) as StylingImageView?
                        if (icon != null) {
                            viewId = AdViewIds.masthead_ad_summary
                            val summary = ViewBindingUtils.findChildViewById(viewId, rootView) as StylingTextView?
                            if (summary != null) {
                                viewId = AdViewIds.masthead_ad_title
                                val title = ViewBindingUtils.findChildViewById(viewId, rootView) as StylingTextView?
                                if (title != null) {
                                    // Here the root must be a FrameLayout, and the binding holds
                                    // only the six views found above.
                                    val viewBinding = AdxMastheadAdCompactLayoutBinding(
                                        rootView as FrameLayout, clickInterceptor, content, control, icon, summary, title
                                    )
                                    // The cover, image, CTA and expandable-content slots are null
                                    // for the compact variant.
                                    val views = MastheadAdViews(
                                        viewBinding.root,
                                        null,
                                        viewBinding.mastheadAdClickInterceptor,
                                        viewBinding.mastheadAdContent,
                                        viewBinding.mastheadAdTitle,
                                        viewBinding.mastheadAdSummary,
                                        viewBinding.mastheadAdIcon,
                                        viewBinding.mastheadAdControl,
                                        null,
                                        null,
                                        null
                                    )
                                    return AdMastheadViewHolder(views)
                                }
                            }
                        }
                    }
                }
            }
            // Reports the compact lookup that failed, in the same way as variant A.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))
        } else if (id == com.opera.android.ads.PlaceholderAdView.VIEW_TYPE) {
            // The placeholder layout needs no child lookups and always uses AdPlacement.NORMAL.
            val view = LayoutInflater.from(viewGroup.context).inflate(AdLayoutIds.ad_placeholder, viewGroup, false)
            return AdPlaceholderViewHolder(view, AdPlacement.NORMAL)
        }
        return null
    }
}
