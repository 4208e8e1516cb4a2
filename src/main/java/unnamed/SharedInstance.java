/*
 * Holds one eagerly created SharedInstance in a public static final field.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SharedInstance {
  @NotNull public static final SharedInstance instance = new SharedInstance();
}
