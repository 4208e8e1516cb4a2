package unnamed

/** A kind of Shake & Win mission, as the missions list tells of a click on one (ForwardingClickListener). */
abstract class MissionModelType
