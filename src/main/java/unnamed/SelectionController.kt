package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** A one-of-several selection: its state holds the picked position, -1 while none is picked. */
class SelectionController {
    @JvmField
    val selectionState = MutableStateFlow(-1)

    companion object {
        /** Makes [position] the picked one. */
        @JvmStatic
        fun applySelection(position: Int, selectionState: MutableStateFlow<Int>) {
            selectionState.value = position
        }
    }
}
