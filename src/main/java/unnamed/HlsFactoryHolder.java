/*
 * Builds an HLS media source factory over the owning VideoPlayerCache's data source factory when
 * Lazy calls create.
 */
package unnamed;

import androidx.media3.exoplayer.hls.HlsMediaSource;

import com.opera.android.Lazy;

public final class HlsFactoryHolder extends Lazy {
    public final VideoPlayerCache this$0;

    public HlsFactoryHolder(VideoPlayerCache videoPlayerCache) {
        super();
        this.this$0 = videoPlayerCache;
    }

    @Override
    public final Object create() {
        return new HlsMediaSource.Factory(this$0.dataSourceFactory);
    }
}
