/*
 * Adds no members; a final, concrete subclass of StyleSpec.Base.
 */
package unnamed;

public final class DefaultStyleBase extends StyleSpec.Base {
}
