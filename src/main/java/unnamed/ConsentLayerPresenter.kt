/*
 * Presents a consent layer from its settings, labels and theme. Its views and models come from
 * lazy values whose provider objects receive this presenter, so each one is computed the first
 * time its value is read and reused after that. Link clicks are dispatched by the link type's
 * ordinal, either to the coordinator as a link request for the first layer or to the second layer.
 * Opening the second layer gives the coordinator an initial state that carries the current
 * defaultChecked, then records a tracking event.
 */
package unnamed

class ConsentLayerPresenter(
    @JvmField val layout: LayerLayout,
    @JvmField val layerSettings: BottomSheetConfig,
    @JvmField val stringProvider: ConsentManager2?,
    @JvmField val buttonLabels: ButtonLabels,
    @JvmField val theme: ThemeData,
    resources: ResourceLoader?,
    image: ImageModel?,
    @JvmField val linksSettings: LinksSettings,
    @JvmField val coordinator: ConsentUi.Coordinator,
    @JvmField val toggleMediator: ToggleMediator,
    @JvmField val showToggle: Boolean,
    @JvmField val ariaLabels: AriaLabels,
    num: Int?
) : ConsentLayer {
    /**
     * Starts from the consent settings' default and is passed to the second layer each time
     * showViewModel runs.
     */
    @JvmField var defaultChecked: Boolean? = layerSettings.consent.defaultChecked

    @JvmField val rootView = lazy(RootViewProvider(this, 4))
    @JvmField val headerViewModel = lazy(HeaderModelProvider(resources, image, this))
    @JvmField val sections = lazy(SectionsProvider(this, resources))
    @JvmField val footerViewModel = lazy(FooterModelProvider(this, 3))
    @JvmField val bottomSheetState = lazy(BottomSheetStateProvider(this, resources))
    @JvmField val dialogSpec = lazy(DialogSpecProvider(this, 1))
    @JvmField val primaryStyle = lazy(PrimaryStyleProvider(this, resources))
    @JvmField val fallbackStyle = lazy(FallbackStyleProvider(this, resources))
    @JvmField val accessibilityConfig = lazy(AccessibilityConfigProvider(this, 1))
    @JvmField val descriptionModel = lazy(DescriptionModelProvider(this, 1))
    @JvmField val bannerModel = lazy(BannerModelProvider(this, 2))
    /**
     * When set, getActiveModel returns the fallback style even though a primary style exists.
     */
    @JvmField var useSecondary: Boolean = false

    override fun onLinkClick(type: LayerLinkType) {
        when (type.ordinal) {
            // Ordinals 0 and 1 need stringProvider, since !! throws when it is null. Ordinal 2
            // opens the second layer with no initial number, and any other ordinal does nothing.
            0 -> coordinator.open(LinkRequests.from(stringProvider!!.linkFor(LayerType.FIRST_LAYER)))
            1 -> coordinator.open(LinkRequests.from(stringProvider!!.alternateLinkFor(LayerType.FIRST_LAYER)))
            2 -> showViewModel(null)
        }
    }

    fun getBannerText(): String? {
        return layerSettings.banner.text
    }

    fun getDescriptionModel(): DescriptionModel? {
        return descriptionModel.value as DescriptionModel?
    }

    fun isBannerEnabled(): Boolean {
        val h: Boolean? = layerSettings.banner.enabled
        // A missing enabled flag counts as disabled.
        return if (h != null) h else false
    }

    fun getSections(): List<List<CardModel>> {
        return sections.value as List<List<CardModel>>
    }

    // The fallback style is used when no primary style exists or the secondary one is requested.
    fun getActiveModel(): StyleModel {
        val value = primaryStyle.value as StyleModel?
        return if (value == null) {
            fallbackStyle.value as StyleModel
        } else if (useSecondary) {
            fallbackStyle.value as StyleModel
        } else {
            primaryStyle.value as StyleModel
        }
    }

    fun getAccessibilityConfig(): String? {
        return layerSettings.consent.accessibility?.label
    }

    fun getHeaderModel(): HeaderModel? {
        return headerViewModel.value as HeaderModel?
    }

    fun showViewModel(num: Int?) {
        val secondLayerInitialState = SecondLayerInitialState(num, defaultChecked)
        // The coordinator gets the state before the more-information event is tracked, and a new
        // DefaultEventTracker is used when ConsentEvents has no tracker.
        coordinator.showViewModel(secondLayerInitialState)
        (ConsentEvents.tracker ?: DefaultEventTracker()).track(ConsentEvent.MORE_INFORMATION_LINK)
    }
}
