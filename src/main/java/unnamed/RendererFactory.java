package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.image.ImageDecoder;
import androidx.media3.exoplayer.image.ImageRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.metadata.MetadataRenderer;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.spherical.CameraMotionRenderer;

import java.util.ArrayList;

/** Builds the renderers used for playback. */
public final class RendererFactory implements RenderersFactory {

  public final Context context;
  public final AsyncCodecFactory codecFactory;

  public RendererFactory(Context context) {
    this.context = context;
    this.codecFactory = new AsyncCodecFactory(context);
  }

  @Override
  public final Renderer[] createRenderers(
      Handler eventHandler,
      VideoRendererEventListener videoRendererEventListener,
      AudioRendererEventListener audioRendererEventListener,
      TextOutput textRendererOutput,
      MetadataOutput metadataRendererOutput)
  {
    // The order of additions fixes the order of the returned array: video, audio, text, metadata,
    // camera motion, image.
    ArrayList<Renderer> renderersList = new ArrayList<>();

    // Video and audio share one codec factory.
    // 5000 ms joining time and a dropped-frames report every 50 frames, media3's defaults.
    renderersList.add(new MediaCodecVideoRenderer(context, codecFactory, MediaCodecSelector.DEFAULT, 5000, false,
        eventHandler, videoRendererEventListener, 50));

    // The builder gives an empty processor chain and takes the capabilities from the context.
    AudioSink audioSink = new DefaultAudioSink.Builder(context).build();

    renderersList.add(new MediaCodecAudioRenderer(context, codecFactory, MediaCodecSelector.DEFAULT, false,
        eventHandler, audioRendererEventListener, audioSink));

    // Text and metadata renderers use eventHandler's looper, so eventHandler must not be null.
    renderersList.add(new TextRenderer(textRendererOutput, eventHandler.getLooper()));
    renderersList.add(new MetadataRenderer(metadataRendererOutput, eventHandler.getLooper()));
    renderersList.add(new CameraMotionRenderer());
    ImageDecoder.Factory decoderFactory = ImageDecoder.Factory.DEFAULT;
    renderersList.add(new ImageRenderer(decoderFactory, null));

    return renderersList.toArray(new Renderer[0]);
  }
}
