/*
 * Immutable holder for a data source factory, media Format, playback info, track selector and
 * enabled flag, all fixed at construction. EMPTY_LISTENER is one NoOpListener shared by every
 * instance.
 */
package unnamed;

public final class MediaRequest implements MediaRequestBase {
    public static final NoOpListener EMPTY_LISTENER = new NoOpListener();

    public final DataSourceFactory dataSource;
    public final androidx.media3.common.Format format;
    public final PlaybackInfo playbackInfo;
    public final TrackSelector trackSelector;
    public final boolean enabled;

    public MediaRequest(DataSourceFactory dataSourceFactory, androidx.media3.common.Format format, PlaybackInfo playbackInfo,TrackSelector trackSelector, boolean enabled) {
        this.dataSource = dataSourceFactory;
        this.format = format;
        this.playbackInfo = playbackInfo;
        this.trackSelector = trackSelector;
        this.enabled = enabled;
    }
}
