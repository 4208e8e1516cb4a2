package unnamed;

/** Takes each value a request or loader hands back. */
public interface ValueListener {
    void accept(Object value);
}
