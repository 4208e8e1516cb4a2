/*
 * Updates a saveable holder with a new registry, key, saver, value and inputs. Its existing entry
 * is re-registered only when the registry instance or the key changed.
 */
package unnamed

import androidx.compose.runtime.saveable.SaveableStateRegistry

class StateUpdateAction(val state: SaveableHolder, val converter: CallbackAdapter3, val newState: SaveableStateRegistry?, val key: String, val value: Any?, val values: Array<out Any?>) : () -> Unit {
    override fun invoke() {
        var needsRegister = state.registry !== newState
        state.registry = newState
        if (state.key != key) {
            state.key = key
            needsRegister = true
        }

        state.saver = converter

        state.value = value
        state.inputs = values

        val existing = state.entry
        // With no entry yet, nothing is registered here. An unchanged registry and key keep the
        // current entry.
        if (existing != null && needsRegister) {
            existing.unregister()
            state.entry = null

            // Registers again with the updated registry and key
            state.register()
        }
    }
}
