package unnamed

/**
 * Holds a store instance.
 */
class StoreHolder2(
    val store: RefreshableDataSource<Preferences>
)
