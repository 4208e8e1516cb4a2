/*
 * Click callback that notifies the host's click listener first and then the wrapped callback, both
 * with the same mission type.
 */
package unnamed

class ForwardingClickListener(
    private val host: MissionListHost,
    private val callback: (MissionModelType) -> Unit,
) : (MissionModelType) -> Unit {
    override fun invoke(type: MissionModelType) {
        host.clickListener.onClick(type)
        callback(type)
    }
}
