package unnamed

// Refreshes the speed dials when the state flag is set.
suspend fun refreshSpeedDials(viewModel: SpeedDialsViewModel): Unit {
    // Reads the flag's current value once; it does not wait for it to change.
    val speedDialState = viewModel.speedDialsConfigs.kind
    val speedDialStateValue = speedDialState.value
    if (speedDialStateValue) {
        viewModel.repository.syncPublishers()
    }
}
