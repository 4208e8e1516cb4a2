/*
 * Holds a button's label, optional link and optional device storage list.
 */
package unnamed

data class PredefinedUIStorageInformationButtonInfo(
    val label: String,
    val url: String?,
    val deviceStorage: ArrayList<Any?>?
)
