package unnamed;

/** A handler of list items; its callback side, which ListenerBase implements, declares nothing. */
public interface ItemHandler {

    interface Callback {
    }
}
