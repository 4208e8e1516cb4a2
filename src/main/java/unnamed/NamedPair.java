/*
 * Passes a publisher id and name unchanged to ErrorBase and adds nothing.
 */
package unnamed;

public final class NamedPair extends ErrorBase {

    public NamedPair(String publisherId, String publisherName) {
        super(publisherId, publisherName);
    }
}
