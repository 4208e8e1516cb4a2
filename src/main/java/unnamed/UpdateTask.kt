package unnamed

/** An update that a QueuedUpdate's processor processes (DeferredTask kind 1). */
interface UpdateTask
