/*
 * RequestBase subclass that only passes its int type to the base constructor.
 */
package unnamed;

public final class IndexedRequest extends RequestBase {

  public IndexedRequest(final int type) {
    super(type);
  }
}
