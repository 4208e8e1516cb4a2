/*
 * Looks up message schema info for a class and reports whether a class is supported.
 */
package unnamed;

public interface MessageInfoRegistry {
  MessageSchemaInfo messageInfoFor(Class<?> clazz);

  boolean isSupported(Class<?> clazz);
}
