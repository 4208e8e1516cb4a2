/*
 * Copies the default, pressed, hovered and focused elevations from the params into the shared
 * elevation state, then calls updateAnimation once all four are set.
 */
package unnamed

class FabElevationUpdate(
    private val elevationState: ElevationState,
    private val params: ElevationParams
) {

    suspend fun update() {
        elevationState.defaultElevation = params.defaultElevation
        elevationState.pressedElevation = params.pressedElevation
        elevationState.hoveredElevation = params.hoveredElevation
        elevationState.focusedElevation = params.focusedElevation
        elevationState.updateAnimation()
    }
}
