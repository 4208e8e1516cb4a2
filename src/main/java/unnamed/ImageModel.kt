package unnamed

/**
 * ImageBitmap and ImageDrawable carry no state. Any two instances of the same one compare equal.
 */
sealed class ImageModel {
    /**
     * As a data class, two ImageUrl values with the same string are equal.
     */
    data class ImageUrl(val imageUrl: String): ImageModel() {
        companion object
    }

    class ImageBitmap : ImageModel() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageBitmap) return false
            return true
        }

        // The bitmap is always null here, so all instances share one hash.
        override fun hashCode(): Int {
            return 0
        }

        override fun toString(): String {
            return "ImageBitmap(bitmap=null)"
        }
    }

    class ImageDrawable : ImageModel() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageDrawable) return false
            return true
        }

        // The drawable is always null here, so all instances share one hash.
        override fun hashCode(): Int {
            return 0
        }

        override fun toString(): String {
            return "ImageDrawable(drawable=null)"
        }
    }

    /**
     * Equal resource ids make equal models.
     */
    data class ImageDrawableId(val drawableResId: Int): ImageModel()
}
