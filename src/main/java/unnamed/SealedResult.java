/*
 * Abstract holder class with no members of its own beyond an empty nested abstract base type.
 */
package unnamed;

public abstract class SealedResult {

    public static abstract class Base {
    }
}
