package unnamed

/** Marks a class that holds only static helpers and keeps no state of its own. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ClassMarker
