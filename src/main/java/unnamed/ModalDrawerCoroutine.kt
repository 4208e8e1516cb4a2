/*
 * Closes the held drawer state, suspending until close returns.
 */
package unnamed

import androidx.compose.material.DrawerState

class ModalDrawerCoroutine(val state: DrawerState) {

    suspend fun invokeSuspend() {
        // 将抽屉动画至关闭状态
        state.close()
    }
}
