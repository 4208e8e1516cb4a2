/*
 * An immutable pair of strings whose value class AutoValue generates.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class StringPair2 {
    public abstract String getFirst();

    public abstract String getSecond();
}
