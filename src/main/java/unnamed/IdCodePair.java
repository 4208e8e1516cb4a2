/*
 * Immutable holder pairing an int code with a string value, both set once in the constructor.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class IdCodePair {
  @NonNull public final int code;
  @NonNull public final String value;

  public IdCodePair(@NonNull final int code, @NonNull final String value) {
    this.code = code;
    this.value = value;
  }
}
