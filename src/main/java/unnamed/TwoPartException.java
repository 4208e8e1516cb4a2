/*
 * TypedException built from two strings, forwarded in order to its parent constructor.
 */
package unnamed;

public final class TwoPartException extends TypedException {
    public TwoPartException(String first, String second) {
        super(first, second);
    }
}
