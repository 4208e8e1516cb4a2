/*
 * Immutable holder for two strings, either or both of which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class NullableStringPair {
  @Nullable
  public final String first;
  @Nullable
  public final String second;

  public NullableStringPair(@Nullable String first, @Nullable String second) {
    this.first = first;
    this.second = second;
  }
}
