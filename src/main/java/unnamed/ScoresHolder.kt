package unnamed

/** A holder on the scores screen that knows its owner (ParentFragmentProvider's kind 1 hands it on). */
interface ScoresHolder {
    val owner: Any?
}
