package unnamed

import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf

/**
 * The modifier local that hands a size provider down to the modifiers below the one that
 * provides it (LocalValueObserver reads it); null where none is provided.
 */
object SizeLocal {
    @JvmField
    val Key: ProvidableModifierLocal<SizeProvider?> = modifierLocalOf { null }
}
