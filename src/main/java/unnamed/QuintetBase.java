/*
 * An abstract TypedBase with five type parameters and no members of its own.
 */
package unnamed;

public abstract class QuintetBase<T1, T2, R2, R1, E1> extends TypedBase {
}
