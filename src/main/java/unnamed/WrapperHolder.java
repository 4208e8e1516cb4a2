/*
 * Adds nothing to WrapperBase; the constructor passes the given tab object straight to the
 * superclass.
 */
package unnamed;

public final class WrapperHolder extends WrapperBase {
    public WrapperHolder(Object tab) {
        super(tab);
    }
}
