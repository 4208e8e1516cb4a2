/*
 * Closes the given modal drawer when it is run as a coroutine block, suspending while the drawer
 * closes.
 */
package unnamed

import androidx.compose.material.DrawerState

import kotlinx.coroutines.CoroutineScope

class ModalDrawerClosedJob(
    val drawer: DrawerState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        drawer.close()
    }
}
