package unnamed

import kotlinx.coroutines.flow.StateFlow

/** The speed dials feature switch: kind holds whether speed dials are enabled, and follows its changes. */
class SpeedDialsConfig(val kind: StateFlow<Boolean>)
