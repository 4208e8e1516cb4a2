/*
 * Holds a nullable Format and DrmSession pair; clear() sets both to null.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSession;

public final class MediaHolder {

  @Nullable public Format format;
  @Nullable public DrmSession drmSession;

  public final void clear() {
    drmSession = null;
    format = null;
  }
}
