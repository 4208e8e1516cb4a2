package unnamed

/** Which option of a match poll the user voted for, if any. */
enum class UserChoice {
    NONE,
    FIRST,
    SECOND,
    THIRD,
}
