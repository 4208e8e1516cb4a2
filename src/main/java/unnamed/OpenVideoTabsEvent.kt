package unnamed

/** Posted (sticky) to open the video tabs page on the given tab. */
class OpenVideoTabsEvent(@JvmField val tab: VideoTabsFragment.TabType)
