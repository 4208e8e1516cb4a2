package unnamed

/** A panel that its close button closes (ClickDispatcher7 kind 5). */
interface CloseablePanel {
    fun close()
}
