package unnamed

/** State that the native match details screen shows. */
class MatchDetailsState {
    /** The match's follow button: whether it shows, whether the match is followed, whether a tap is taken now. */
    data class SubscribeState(
        @JvmField val visible: Boolean,
        @JvmField val selected: Boolean,
        @JvmField val enabled: Boolean,
    )
}
