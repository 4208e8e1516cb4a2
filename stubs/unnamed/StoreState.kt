// Stand-in for AndroidX DataStore's State (UnInitialized, Data, ReadException, Final).
package unnamed

/**
 * A data store's state as its data flow carries it: nothing read yet, the data read, a read that failed, or the
 * store ended with its error.
 */
sealed class StoreState

object UninitializedState : StoreState()

class DataState(val value: Any?) : StoreState()

class ReadErrorState : StoreState()

class FinalState(val error: Throwable) : StoreState()
