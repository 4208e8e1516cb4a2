/*
 * Abstract subtype of Element that declares no members of its own.
 */
package unnamed;

public abstract class AbstractElement extends Element {
}
