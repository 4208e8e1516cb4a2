package unnamed

/** A row of the football lists (followed teams, matches); subclasses define equality by content. */
abstract class ListItemBase
