/*
 * Wraps a listener and passes each ItemEvent straight through to it.
 */
package unnamed

class ForwardingCallback(private val listener: Function1<ItemEvent, Unit>) : Function1<ItemEvent, Unit> {
    override fun invoke(event: ItemEvent) {
        listener.invoke(event)
    }
}
