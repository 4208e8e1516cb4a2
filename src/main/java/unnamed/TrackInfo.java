/*
 * AutoValue value type for a track with a required name and an optional label and extra string.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TrackInfo {

  @NonNull
  public abstract String name();

  @Nullable
  public abstract String label();

  @Nullable
  public abstract String extra();

}
