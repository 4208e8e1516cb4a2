// Stand-in for kotlinx.coroutines' EventLoop.
package unnamed;

/** The event loop of a thread that blocks on a coroutine, as its users name it (kotlinx.coroutines' EventLoop). */
public abstract class ThreadEventLoop extends kotlinx.coroutines.EventLoop {
}
