/*
 * Final `TypedHolder` of `Object` that adds no members of its own.
 */
package unnamed;

public final class TypedObjectBase<T> extends TypedHolder<Object> {
}
