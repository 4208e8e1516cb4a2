/*
 * Holds a single KeyValueStorage reference and has no behavior of its own.
 */
package unnamed

class StorageHolder(val storage: KeyValueStorage)
