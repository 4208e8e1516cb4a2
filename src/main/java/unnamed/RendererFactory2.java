/*
 * Builds the media3 renderers for a player from the handler that events are delivered on and the
 * outputs for video, audio, text and metadata.
 */
package unnamed;

import android.os.Handler;

public interface RendererFactory2 {

  androidx.media3.exoplayer.Renderer[] createRenderers(Handler eventHandler,
                               androidx.media3.exoplayer.video.VideoRendererEventListener videoListener,
                               androidx.media3.exoplayer.audio.AudioRendererEventListener audioListener,
                               androidx.media3.exoplayer.text.TextOutput textOutput,
                               androidx.media3.exoplayer.metadata.MetadataOutput metadataOutput);
}
