/*
 * Reports a name, per-format support and mixed-MIME adaptation support; both support queries may
 * throw ExoPlaybackException.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;

public interface TrackAdaptationSupport {

    interface AdaptationMarker {

    }

    
    String getName();

    
    int getFormatSupport(androidx.media3.common.Format mediaFormat) throws ExoPlaybackException;

    
    int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException;
}
