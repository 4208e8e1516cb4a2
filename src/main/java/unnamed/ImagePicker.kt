package unnamed

/** The gallery image picker, made once on first use; DeepLinkRunnable kind 6 makes it before it starts the pick intent. */
class ImagePicker private constructor() {
    companion object {
        @JvmField
        val lazyInstance: kotlin.Lazy<ImagePicker> = lazy { ImagePicker() }
    }
}
