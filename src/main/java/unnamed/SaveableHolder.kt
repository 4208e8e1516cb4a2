package unnamed

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.SaverScope

/**
 * The remembered slot of a saveable value (CommonUtils.rememberSaveableValue). While remembered it
 * registers the value with the state registry under its key, so the registry saves it through the
 * saver's save function (CallbackAdapter3.primary) when the screen's state is saved.
 */
class SaveableHolder(
    var saver: CallbackAdapter3,
    var registry: SaveableStateRegistry?,
    var key: String,
    var value: Any?,
    var inputs: Array<out Any?>,
) : SaverScope, RememberObserver {
    var entry: SaveableStateRegistry.Entry? = null

    @Suppress("UNCHECKED_CAST")
    private val valueProvider: () -> Any? = {
        (saver.primary as (SaverScope, Any?) -> Any?)(this, value)
    }

    fun update(saver: CallbackAdapter3, registry: SaveableStateRegistry?, key: String, value: Any?, inputs: Array<out Any?>) {
        var reregister = false
        if (this.registry !== registry) {
            this.registry = registry
            reregister = true
        }
        if (this.key != key) {
            this.key = key
            reregister = true
        }
        this.saver = saver
        this.value = value
        this.inputs = inputs
        if (entry != null && reregister) {
            entry?.unregister()
            entry = null
            register()
        }
    }

    fun register() {
        val registry = registry ?: return
        require(entry == null) { "entry($entry) is not null" }
        val saved = valueProvider()
        require(saved == null || registry.canBeSaved(saved)) { CommonUtils.unsavableTypeMessage(saved!!) }
        entry = registry.registerProvider(key, valueProvider)
    }

    override fun canBeSaved(value: Any): Boolean = registry?.canBeSaved(value) ?: true

    override fun onRemembered() {
        register()
    }

    override fun onForgotten() {
        entry?.unregister()
        entry = null
    }

    override fun onAbandoned() {
        onForgotten()
    }
}

/** Runs after each composition that used the holder: hands it the current saver, registry, key and value. */
class SaveableHolderUpdate(
    val holder: SaveableHolder,
    val saver: CallbackAdapter3,
    val registry: SaveableStateRegistry?,
    val key: String,
    val value: Any?,
    val inputs: Array<out Any?>,
) : () -> Unit {
    override fun invoke() {
        holder.update(saver, registry, key, value, inputs)
    }
}
