/*
 * Handles one popped back-stack entry: it marks both holders true, then passes the entry, the
 * saveState flag and the saved-state queue to the controller's p.
 */
package unnamed

import androidx.navigation.NavBackStackEntryState

internal class NavEntryPopHandler(
    private val popped: BooleanHolder,
    private val restored: BooleanHolder,
    private val navController: androidx.navigation.c,
    private val saveState: Boolean,
    private val savedState: NavStateQueue<NavBackStackEntryState>
) : LambdaBase<Unit>(1), (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // The event must be an androidx.navigation.b, or the cast throws.
        val entry = event as androidx.navigation.b
        popped.value = true
        restored.value = true
        navController.p(entry, saveState, savedState)
    }
}
