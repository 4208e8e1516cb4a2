/*
 * Holder whose toString throws NullPointerException instead of returning text.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class StubTextHolder {

  @Override
  @NotNull
  public final String toString() {
    throw null;
  }
}
