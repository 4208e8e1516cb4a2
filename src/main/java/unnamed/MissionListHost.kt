package unnamed

/** The Shake & Win missions list: its click listener is told of a picked mission type (ForwardingClickListener). */
abstract class MissionListHost {
    abstract val clickListener: ClickListener

    interface ClickListener {
        fun onClick(type: MissionModelType)
    }
}
