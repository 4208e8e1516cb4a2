package unnamed

/** A sheet that a ProgressTask works for. */
interface Sheet {
    /** What the sheet gives back to its task. */
    interface Result
}
