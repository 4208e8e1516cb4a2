package unnamed

/** Whether the games home page is resumed; its banner cards advance on their own only while it is. */
object BannerFeedState {
    @JvmField
    @Volatile
    var isResumed = false
}
