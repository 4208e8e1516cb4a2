/*
 * Renders a native masthead ad inside a feed card, colors it for the current light or dark theme,
 * and lets the user expand or collapse it. onBound picks the starting expand state, then calls
 * refreshAd to load the theme-specific icons and call-to-action image, binds the texts and
 * registers the card's views with the ad. onDarkModeChanged runs refreshAd again, and onUnbound
 * cancels pendingLoad and unregisters the ad. expandState drives the expand icon, the collapse
 * content and the action button, and while it is Expand the card reports itself unclickable.
 * Style.StyleFactory turns the dark-mode flag into a palette that applyStyle paints onto the bound
 * views.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import android.view.View
import android.widget.TextView
import com.opera.android.App
import com.opera.android.ThemeColors
import com.opera.android.ads.AdInstance
import com.opera.android.custom_views.StylingImageView
import com.opera.android.custom_views.StylingTextView
import java.util.WeakHashMap

class AdMastheadViewHolder(val binding: MastheadAdViews) :
    AdItemViewHolder(binding.container, binding.card) {

    /**
     * The call-to-action image load in flight; refreshAd cancels it before starting another and
     * onUnbound cancels and clears it, so each holder tracks at most one such load.
     */
    var pendingLoad: ImageLoader2.LoadTask? = null
    /**
     * Null until the first updateExpandState call; it is compared against the singleton
     * ExpandState instances.
     */
    var expandState: ExpandState? = null

    // Flags handed to the image loaders
    val loadFlags = 3136

    /**
     * Clips the card to its outline and registers for dark-mode callbacks so onDarkModeChanged can
     * reload the theme-specific images.
     */
    init {
        ViewUtils.setForceDark(binding.container, false)
        binding.card.clipToOutline = true
        registerOnDarkModeChanged()
    }

    /**
     * False only in the Expand state; None, Collapse and a not-yet-set null state all leave the
     * card clickable.
     */
    override fun isClickable(): Boolean {
        return expandState != ExpandState.Expand.instance
    }

    /**
     * Palette consumed by applyStyle. A null ctaButtonStrokeColor makes applyStyle skip the
     * stroke, though create always supplies one.
     */
    data class Style(
        val contentBgColor: Int,
        val titleColor: Int,
        val descriptionColor: Int,
        val ctaButtonStrokeColor: Int?,
        val ctaButtonBgColor: Int,
        val ctaButtonTextColor: Int,
        val controlButtonColor: Int
    ) {
        object StyleFactory {
            @JvmStatic
            fun create(context: Context): Style {
                // The dark flag comes from the given context, but every color is resolved through
                // App.appContext.
                val dark = DarkModeUtils.isDark(context)
                val titleColor = ContextColors.getColor(App.appContext!!,
                    if (dark) ColorResources.white else ColorResources.black)
                val contentBgColor = ContextColors.getColor(App.appContext!!,
                    if (dark) ColorResources.baseline_dark_surface_87 else ColorResources.baseline_light_surface_87)
                val descriptionColor = ContextColors.getColor(App.appContext!!,
                    if (dark) ColorResources.baseline_dark_on_surface else ColorResources.baseline_light_on_surface)
                val ctaButtonStrokeColor = ContextColors.getColor(App.appContext!!,
                    ColorResources.masthead_cta_button_stroke_color)
                // The button fill stays 0 in both themes, so only the stroke and text colors
                // change with the theme.
                val ctaButtonBgColor = 0

                val ctaButtonTextColor = ContextColors.getColor(App.appContext!!,
                    if (dark) ColorResources.white else ColorResources.black)
                
                // controlButtonColor reuses titleColor, so the expand icon is tinted like the
                // title.
                return Style(
                    contentBgColor = contentBgColor,
                    titleColor = titleColor,
                    descriptionColor = descriptionColor,
                    ctaButtonStrokeColor = ctaButtonStrokeColor,
                    ctaButtonBgColor = ctaButtonBgColor,
                    ctaButtonTextColor = ctaButtonTextColor,
                    controlButtonColor = titleColor
                )
            }

            @JvmStatic
            fun colorOrDefault(
                default: Int,
                colorString: String?
            ): Int {
                // A null or empty string returns default without calling the parser, e.g.
                // colorOrDefault(d, "") gives d; any other string yields whatever
                // ColorParser.parseColor returns.
                return colorString.takeUnless(String?::isNullOrEmpty)
                    ?.let(ColorParser::parseColor)
                    ?: default
            }
        }
    }

    /**
     * Requires a bound layout; ctaButton is optional and is skipped when the layout has none.
     */
    fun applyStyle(style: Style) = with(binding) {
        contentBg.setBackgroundColor(style.contentBgColor)
        title.setTextColor(style.titleColor)
        description.setTextColor(style.descriptionColor)
        ctaButton?.apply {
            setTextColor(style.ctaButtonTextColor)
            // Builds a pill shape: all four corners rounded with the cornerRadiusFull dimension as
            // their size.
            val builder = ShapeAppearanceModel().toBuilder()
            val radius = resources.getDimensionPixelSize(DimenIds.cornerRadiusFull).toFloat()
            val corner = RoundedCornerTreatment()
            builder.setTopLeftCorner(corner)
            builder.setTopRightCorner(corner)
            builder.setBottomRightCorner(corner)
            builder.setBottomLeftCorner(corner)
            builder.setAllCornerSizes(radius)
            val shapeModel = builder.build()
            val drawable = MaterialShapeDrawable(shapeModel)
            val strokeColor = style.ctaButtonStrokeColor
            // The stroke is drawn only when a stroke color is given, at 1 converted to pixels by
            // DimenUtil.toPx.
            if (strokeColor != null) {
                drawable.strokeWidth = DimenUtil.toPx(1f)
                // setStrokeColor makes the drawable take up the new colour at once.
                drawable.strokeColor = ColorStateList.valueOf(strokeColor)
            }
            drawable.fillColor = ColorStateList.valueOf(style.ctaButtonBgColor)
            // The ripple shade is the opposite of the theme (light on dark, dark on light), and
            // its ordinal indexes ThemeColors.rippleColors, so that array must follow the enum's
            // order.
            val shade = if (DarkModeUtils.isDark(context)) RippleTheme.Shade.LIGHT else RippleTheme.Shade.DARK
            val ripple = RippleDrawable(ThemeColors.rippleColors[shade.ordinal], drawable, null)
            ripple.radius = RippleTheme.radius
            background = ripple
        }
        expandIcon.imageTintList = ColorStateList.valueOf(style.controlButtonColor)
    }

    /**
     * Null whenever the bound item is not an AdInstance.
     */
    val currentAd: AdInstance?
        get() = item as? AdInstance
    
    /**
     * Null unless the ad is an AdxAd; most methods below return early when it is null.
     */
    val adContent: NativeAd2?
        get() = (currentAd?.ad as? AdxAd)?.nativeAd

    /**
     * A null or empty URL hides the view with INVISIBLE, so it keeps its space; otherwise the view
     * is shown and loaded from the ADS source with loadFlags.
     */
    fun loadImage(url: String?, imageView: StylingImageView, listener: ImageUtils.Listener?) {
        if (url.isNullOrEmpty()) {
            imageView.visibility = View.INVISIBLE
            return
        }

        imageView.visibility = View.VISIBLE
        ImageUtils.load(
            imageView,
            url,
            DimenUtil.width(),
            DimenUtil.height(),
            loadFlags,
            null,
            ImageLoader2.LoadSourceType.ADS,
            ImageUtils.Callback(imageView, listener, ImageLoadListener(imageView, 0))
        )
    }

    /**
     * Every URL is chosen from the dark or the light variant according to the context's theme.
     */
    fun refreshAd(context: Context) {
        val adContent = adContent ?: return
        val isDark = DarkModeUtils.isDark(context)
        loadImage(if (isDark) adContent.darkIconUrl else adContent.lightIconUrl, binding.icon, null)
        // iconAlt exists only in some layouts; its listener hides it again if the image fails to
        // load.
        binding.iconAlt?.let {
            loadImage(if (isDark) adContent.darkIconAltUrl else adContent.lightIconAltUrl, it,
                ImageUtils.Listener { view, loaded -> if (!loaded) view.visibility = View.INVISIBLE })
        }
        val ctaImageUrl = if (isDark) adContent.darkCtaImageUrl else adContent.lightCtaImageUrl
        val callback = ApplyStyleCallback(this, context, adContent)
        // Cancels the previous task before a new one starts, including when the new URL is empty.
        pendingLoad?.let(ImageLoader2::cancel)
        if (!ctaImageUrl.isNullOrEmpty()) {
            pendingLoad = ImageLoader2.load(
                App.appContext!!,
                ctaImageUrl,
                DimenUtil.width(),
                DimenUtil.height(),
                loadFlags,
                0,
                null,
                ImageLoader2.LoadSourceType.ADS,
                BitmapLoadCallback2(this, callback)
            )
            // A default palette is applied at once while the image loads; ApplyStyleCallback is
            // handed the result later through BitmapLoadCallback2.
            if (pendingLoad != null) {
                applyStyle(Style.StyleFactory.create(context))
            }
        } else {
            // Without a call-to-action image the style callback runs right away with null.
            callback.invoke(null)
        }
    }
    
    /**
     * Three states, each compared by type and exposed through a shared instance. None carries 0
     * for both resources, and updateExpandState hides the icon for it rather than reading them.
     */
    sealed class ExpandState(val iconRes: Int, val titleRes: Int) {
        class None : ExpandState(0, 0) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is None
            }

            override fun hashCode(): Int = -423865226

            override fun toString(): String = "None"

            companion object {
                val instance = None()
            }
        }
        class Expand : ExpandState(DrawableResources.ic_material_chevron_down, StringResources.expand_tooltip) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is Expand
            }

            override fun hashCode(): Int = 438119512

            override fun toString(): String = "Expand"

            companion object {
                val instance = Expand()
            }
        }
        class Collapse : ExpandState(DrawableResources.ic_material_chevron_up, StringResources.hide_button) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is Collapse
            }

            override fun hashCode(): Int = 1433074155

            override fun toString(): String = "Collapse"

            companion object {
                val instance = Collapse()
            }
        }
    }

    /**
     * Example: an expandable ad with expanded=true becomes Collapse (chevron up, hide label); with
     * expanded=false it becomes Expand; a non-expandable ad is None either way.
     */
    fun updateExpandState(expanded: Boolean) {
        val adInstance = currentAd ?: return
        val adContent = adContent ?: return
        val newState = if (adContent.expandable) {
            if (expanded) ExpandState.Collapse.instance else ExpandState.Expand.instance
        } else {
            ExpandState.None.instance
        }
        // The icon is rebuilt only when the state actually changes.
        if (expandState != newState) {
            expandState = newState
            binding.expandIcon.apply {
                if (newState != ExpandState.None.instance) {
                    setImageResource(newState.iconRes)
                    contentDescription = resources.getString(newState.titleRes)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        // Records per ad whether the collapse content is shown, so binding the same AdInstance
        // again restores it through onBound.
        val collapseContentVisible = expandState == ExpandState.Collapse.instance
        visibilityCache[adInstance] = collapseContentVisible
        binding.collapseContent?.apply {
            visibility = if (collapseContentVisible) View.VISIBLE else View.GONE
        }
        // The action button appears only in the Expand state, and its ExpandClick listener is
        // attached only then.
        binding.actionButton?.apply {
            val visible = expandState == ExpandState.Expand.instance
            if (visible) {
                setOnClickListener(semiBlock(ExpandClick(this@AdMastheadViewHolder, 0)))
            }
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
    
    /**
     * Returns early if the item is not an AdxAd-backed AdInstance. Example for the start state:
     * with no cached entry and a placement that is not a RefreshableAdUnit, the argument is false,
     * so an expandable ad starts in Expand.
     */
    override fun onBound(item: FeedItem2) {
        super.onBound(item)
        val adContent = adContent ?: return
        val currentAd = currentAd ?: return

        // The cached value wins. Otherwise only a masthead (super premium) unit with collapseByDefault false
        // starts expanded.
        updateExpandState(visibilityCache[currentAd]
            ?: ((currentAd.placement as? AdConfigLoader.RefreshableAdUnit)?.collapseByDefault == false))

        val context = itemView.context
        // Loads images and applies the style before the texts are bound.
        refreshAd(context)
        binding.apply {
            title.bindTextOrHide(adContent.title)
            description.bindTextOrHide(adContent.description)
            ctaButton?.apply {
                if (adContent.hasCallToAction) {
                    bindTextOrHide(adContent.callToAction)
                } else {
                    visibility = View.GONE
                }
            }
            // Registers the card as the ad view, contentBg as its clickable area and the CTA
            // button as the call-to-action view, then registers no media view.
            adContent.adView = card
            val mediaGroupViews = listOfNotNull<View>(contentBg)
            // The list is empty only if contentBg is null, and then clickableViews is left
            // unchanged.
            if (mediaGroupViews.isNotEmpty()) {
                adContent.clickableViews = ArrayList(mediaGroupViews)
            }
            ctaButton?.let { adContent.callToActionView = it }
            adContent.registerMediaView(null)

            // The expand icon toggles the state through ToggleClick, while actionButton can only
            // expand.
            expandIcon.setOnClickListener(semiBlock(ToggleClick(this@AdMastheadViewHolder, 0)))
        }
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        val context = itemView.context
        // Reloads the icons and the call-to-action image for the new theme.
        refreshAd(context)
    }
    
    override fun onUnbound() {
        // Cancels the pending image load before unregistering, so no later style callback is
        // tracked for a recycled holder.
        pendingLoad?.let(ImageLoader2::cancel)
        pendingLoad = null
        adContent?.unregister()
        super.onUnbound()
    }

    companion object {
        /**
         * Shared by all holders; weak keys let an entry go once its AdInstance is no longer
         * strongly referenced elsewhere.
         */
        @JvmField
        val visibilityCache = WeakHashMap<AdInstance, Boolean>()

        @JvmStatic
        fun TextView.bindTextOrHide(text: String?) {
            if (!text.isNullOrEmpty()) {
                this.text = text
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }
}
