package unnamed

/** The banner of a media theme in the feed: the theme it opens and the banner's id, which its click reports. */
class ThemeMediaBannerItem(val theme: Theme, val bannerId: String?) : FeedItem2() {
    class Theme(val title: String)

    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        @JvmField
        val VIEW_TYPE = RequestCodes2.nextRequestCode(null)
    }
}
