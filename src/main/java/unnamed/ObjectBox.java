/*
 * JsonSerializerHolder specialised to Object, adding no members of its own.
 */
package unnamed;

public final class ObjectBox extends JsonSerializerHolder<Object> {}
