package unnamed;

/** The owner of a coroutine exception handler. */
public final class CoroutineOwner {
}
