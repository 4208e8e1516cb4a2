package unnamed

/** The insert adapter as the poll tables name it. */
typealias BaseInsertAdapter<T> = EntityInsertionAdapter<T>
