package unnamed;

public interface ResultListener {
    /**
     * Single-method callback receiving a Result; usable as a lambda target.
     */
    void onResult(final Result result);
}
