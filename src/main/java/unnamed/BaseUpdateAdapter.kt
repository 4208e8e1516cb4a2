package unnamed

/** The update adapter as the poll tables name it. */
typealias BaseUpdateAdapter<T> = EntityDeletionAdapter<T>
