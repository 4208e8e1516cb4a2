package unnamed

/** The flags of the update being processed (read by DeferredTask kind 1 before it processes one); 0 while none is set. */
object UpdateFlags {
    @JvmField
    var current: Int = 0
}
