package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Stands for the Kotlin standard library's marker of read-only collections and iterators under the
 * name the app's copies of compiled Kotlin code use; Kotlin code sees the classes that carry it as
 * read-only collection types.
 */
public interface IteratorMarker extends KMappedMarker {
}
