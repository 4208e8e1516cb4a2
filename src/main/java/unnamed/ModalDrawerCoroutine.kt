package unnamed

class ModalDrawerCoroutine(val state: ModalDrawerState) {

    /**
     * Animation starts from the motion state read at call time.
     */
    suspend fun invokeSuspend() {
        // 将抽屉动画至关闭状态
        SwipeAnimations.animateTo(state.swipeState, DrawerPosition.Closed, state.swipeState.motionState.read())
    }
}
