package unnamed

import com.squareup.picasso.Picasso

/**
 * What a feeds page hands its betting panel: the panel config, the football reporter and the image
 * loader; controller is the panel the page builds in its container (FeedsFragment).
 */
class PanelHost(val config: PanelConfig, val reporter: ApexFootballReporter, val imageLoader: Picasso) {
    internal var controller: BetsPanelController? = null
}
