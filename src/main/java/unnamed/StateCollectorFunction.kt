/*
 * Wraps two single-argument callbacks in one function type, picked by constructor: variant 0
 * handles a TimelineFrame against a CollectorState, and variant 1 passes a list to a ListHandler.
 */
package unnamed

import kotlin.jvm.internal.Lambda

public class StateCollectorFunction : Lambda<Unit>, Function1<Any?, Unit> {
  public val variant: Int
  public val receiver: Any

  public constructor(state: CollectorState, options: CollectorOptions) : super(1) {
    variant = 0
    receiver = state
  }

  public constructor(handler: ListHandler) : super(1) {
    variant = 1
    receiver = handler
  }

  public override fun invoke(it: Any?): Unit {
    when (variant) {
      0 -> {
        val frame: TimelineFrame = it as TimelineFrame
        val timestamp: Long = frame.timestamp
        val state: CollectorState = receiver as CollectorState
        // A missing target releases the frame; a target that is not ready, or a controller that
        // does not match the reference, leaves the frame unreleased.
        val target = state.provider() as ReadyTarget?
        if (target != null) {
          if (target.isReady()) {
            val controller: PlaybackController = state.controller
            if (ControllerCheck.matches(controller, state.reference)) {
              controller.reset()
              frame.release()
            }
          }
        } else {
          frame.release()
        }
      }
      else -> {
        val list: List<Any?> = it as List<Any?>
        (receiver as ListHandler).invoke(list)
      }
    }
  }
}
