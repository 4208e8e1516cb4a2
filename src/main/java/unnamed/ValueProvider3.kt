/*
 * Produces a value picked by id: for 0, the parent fragment of a match page; for 1, the content of
 * a head-to-head view; and for anything else, a label string for the type of an audio carousel
 * item.
 */
package unnamed

class ValueProvider3(
    @JvmField val target: Any,
    @JvmField val id: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            // requireParentFragment throws when the fragment has no parent.
            0 -> (target as FootballMatchH5PageFragment).requireParentFragment()
            1 -> (target as FootballHeadToHeadView).content
            else -> {
                val item: AudioCarouselItem = target as AudioCarouselItem
                // Each recognised type maps to a fixed label, and any other type gives "unknown".
                when (item.type) {
                    AudioCarouselItem.PLAYLIST_PODCAST -> "playlist_podcast"
                    AudioCarouselItem.AUDIO_SLIDE_PODCAST -> "audio_slide_podcast"
                    AudioCarouselItem.AUDIO_SLIDE_ROUNDUP -> "audio_slide_roundup"
                    AudioCarouselItem.ROUNDUP_SLIDE_ROUNDUP -> "roundup_slide_roundup"
                    AudioCarouselItem.ROUNDUP -> "roundup"
                    else -> "unknown"
                }
            }
        }
    }
}
