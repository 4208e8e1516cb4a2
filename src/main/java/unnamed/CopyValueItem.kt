/*
 * UI model pairing a label and a copyable value with a controller id.
 */
package unnamed

class CopyValueItem(
    val label: String,
    val value: String,
    val ariaLabel: String,
    val onCopyControllerId: CopyControllerId,
) : BaseUiModel()
