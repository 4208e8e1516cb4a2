/*
 * Base for building predefined UI content. statusLabel is computed once: the variant's name if the
 * mediator returns one, otherwise "predefined" or "custom" by isPredefinedUI.
 */
package unnamed

import org.jetbrains.annotations.NotNull

abstract class PredefinedConsentStateFactory(
    @NotNull val predefinedUIMediator: PredefinedUIMediator
) {

    val statusLabel: String by lazy {
        val nj = predefinedUIMediator.variant()
        if (nj != null) {
            nj.name
        } else if (predefinedUIMediator.isPredefinedUI()) "predefined" else "custom"
    }

    @NotNull
    abstract fun createConsentState(): PredefinedUIContent
}
