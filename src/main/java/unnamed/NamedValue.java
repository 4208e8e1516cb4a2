/*
 * Immutable holder of one non-null string value.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class NamedValue {
  @NonNull public final String value;

  public NamedValue(@NonNull String value) {
    this.value = value;
  }
}
