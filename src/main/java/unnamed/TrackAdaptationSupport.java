package unnamed;

/**
 * Reports a name and support levels for a media format and for mixed MIME-type adaptation. Both
 * queries may throw TrackSupportException.
 */
public interface TrackAdaptationSupport {

    interface AdaptationMarker {

    }

    
    String getName();

    
    int getFormatSupport(androidx.media3.common.a mediaFormat) throws TrackSupportException;

    
    int supportsMixedMimeTypeAdaptation() throws TrackSupportException;
}
