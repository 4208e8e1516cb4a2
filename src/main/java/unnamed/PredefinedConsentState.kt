/*
 * Holds a service's consent history and its current status. toString is written out so it prints
 * under the name PredefinedUIServiceConsent.
 */
package unnamed

import org.jetbrains.annotations.NotNull
import java.util.ArrayList

data class PredefinedConsentState(
    @NotNull val history: ArrayList<*>, val status: Boolean
) {
    override fun toString(): String {
        return "PredefinedUIServiceConsent(history=$history, status=$status)"
    }
}
