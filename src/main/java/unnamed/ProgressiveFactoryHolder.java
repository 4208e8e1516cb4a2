/*
 * Builds the progressive media source factory for VideoPlayerCache when Lazy calls create. It
 * pairs the cache's data source factory with Media3's default extractors, which pick a container
 * parser from the stream.
 */
package unnamed;

import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.opera.android.Lazy;

public final class ProgressiveFactoryHolder extends Lazy {
    public final VideoPlayerCache this$0;

    public ProgressiveFactoryHolder(VideoPlayerCache videoPlayerCache) {
        super();
        this.this$0 = videoPlayerCache;
    }

    @Override
    public final Object create() {
        return new ProgressiveMediaSource.Factory(this$0.dataSourceFactory, new DefaultExtractorsFactory());
    }
}
