package unnamed;

/**
 * Adds only constructors. Message and cause pass straight to AppException.
 */
public class WrappedException extends AppException {
    public WrappedException(String str) {
        super(str);
    }

    public WrappedException(String str, Throwable th) {
        super(str, th);
    }
}
