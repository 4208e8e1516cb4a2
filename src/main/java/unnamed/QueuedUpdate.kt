package unnamed

/**
 * An update waiting in its owner's queue; DeferredTask kind 1 hands its UpdateTask to the
 * processor of the owner's outer object.
 */
interface QueuedUpdate {
    val owner: Owner

    interface Owner {
        val outer: Outer
    }

    interface Outer {
        val processor: Processor
    }

    /** Processes the update tasks handed to it. */
    interface Processor {
        fun process(task: UpdateTask)
    }
}
