/*
 * One shared stackless exception whose stack trace is set to EMPTY_STACK when the class loads.
 */
package unnamed;

public final class PreallocatedException extends StacklessException {
    public static final PreallocatedException INSTANCE = new PreallocatedException();

    static {
        INSTANCE.setStackTrace(EMPTY_STACK);
    }
}
