/*
 * A ValueWrapper subclass that only passes its object to the superclass constructor.
 */
package unnamed;

public final class WrappedObject extends ValueWrapper {
  public WrappedObject(Object object) {
    super(object);
  }
}
