package unnamed

/** What a loaded image is delivered to. */
interface LoadTarget
