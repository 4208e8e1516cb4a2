package unnamed

/**
 * Provider of a logo size in px.
 */
class PublisherLogoSizeProvider(private val fragment: PublisherDetailFragment) : () -> Int {

    /**
     * The size is read from the fragment's resources on every call, not cached.
     */
    override fun invoke(): Int = with(fragment.resources) {
        getDimensionPixelSize(R.dimen.publisher_speed_dial_detail_logo_size)
    }
}
