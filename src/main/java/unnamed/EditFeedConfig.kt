package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * The edit-feed feature state read by the speed dials list: kind holds whether a default feed
 * entry is offered (the speed dials then end with a DefaultItem), and follows its changes.
 */
class EditFeedConfig(val kind: StateFlow<Boolean>)
