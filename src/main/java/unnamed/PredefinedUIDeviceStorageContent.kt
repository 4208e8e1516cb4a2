package unnamed

/**
 * content is untyped, so readers must cast each element themselves.
 */
data class PredefinedUIDeviceStorageContent(
	val title: String,
	val content: ArrayList<*>
)
