/*
 * Shows one podcast as a carousel card with a square rounded image, its formatted duration and its
 * title. onBound casts the item to AudioCarouselItem, which throws for any other item type, and
 * binds its podcast; onUnbound clears the image, and dark-mode changes only re-theme the subtitle.
 */
package unnamed

import com.opera.android.podcast.model.Podcast
import com.opera.android.startpage.framework.ItemViewHolder

class AudioCarouselViewHolder(val binding: PostCardViews) : ItemViewHolder(binding.card) {

    /**
     * Used for both width and height, so the image is loaded as a square.
     */
    val innerItemWidth = getDimensionPixelSize(DimenIds.audio_carousel_inner_item_width)

    init {
        ViewUtils.runAfterLayout(binding.root, CardLayoutListener(this, 0))

        val cornerRadius = getDimensionPixelSize(DimenIds.audio_carousel_inner_item_corner_radius)
        binding.image.setDrawableFactoryForRoundCorner(cornerRadius)

        registerOnDarkModeChanged()
    }

    override fun onBound(item: FeedItem2) {
        super.onBound(item)
        item as AudioCarouselItem
        val podcast = item.podcast
        bindTo(podcast)
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        // The duration's drawable tint follows ThemeManager's dark state.
        binding.subtitle.onThemeChanged()
    }

    override fun onUnbound() {
        binding.image.clearImage()
        super.onUnbound()
    }

    private fun bindTo(podcast: Podcast) {
        // Takes the first icon; an empty icons list throws here.
        val imageUrl = podcast.icons[0]
        binding.image.loadImage(innerItemWidth, innerItemWidth, imageUrl)
        binding.subtitle.text = TimeFormatter.formatDuration(podcast.duration)
        binding.title.text = podcast.title
    }
}
