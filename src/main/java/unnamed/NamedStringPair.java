/*
 * ErrorBase subclass that passes its code and message unchanged to the superclass.
 */
package unnamed;

public final class NamedStringPair extends ErrorBase {

    public NamedStringPair(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
