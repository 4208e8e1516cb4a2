package unnamed;

import androidx.annotation.Nullable;

public final class MediaHolder {

  @Nullable public androidx.media3.common.a format;
  @Nullable public DrmSessionHandle drmSession;

  /**
   * Drops both references. Both fields start as null.
   */
  public final void clear() {
    drmSession = null;
    format = null;
  }
}
