package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

/** Builds the renderers used for playback. */
public final class RendererFactory implements RendererProvider {

  public final Context context;
  public final AsyncCodecFactory codecFactory;

  public RendererFactory(Context context) {
    this.context = context;
    this.codecFactory = new AsyncCodecFactory(context);
  }

  @Override
  public final Renderer[] createRenderers(
      Handler eventHandler,
      MediaEvents.Listener videoRendererEventListener,
      MediaEvents.Listener audioRendererEventListener,
      MediaEvents.Listener textRendererOutput,
      MediaEvents.Listener metadataRendererOutput)
  {
    // The order of additions fixes the order of the returned array: video, audio, text, metadata,
    // placeholder, processor.
    ArrayList<Renderer> renderersList = new ArrayList<>();

    // Video and audio share one codec factory.
    renderersList.add(new VideoRenderer(context, codecFactory, eventHandler, videoRendererEventListener));

    AudioSink.Builder sinkBuilder = new AudioSink.Builder(context);
    // A builder may be built only once; this marks it as built.
    Checks.checkState(!sinkBuilder.built);
    sinkBuilder.built = true;
    // An empty processor chain is used when none was set, and capabilities come from the context.
    if (sinkBuilder.processorChain == null) {
      sinkBuilder.processorChain = new AudioSink.ProcessorChain(new AudioProcessor[0]);
    }
    if (sinkBuilder.capabilitiesProvider == null) {
      sinkBuilder.capabilitiesProvider = new AudioCapabilitiesSource(context);
    }
    AudioSink audioSink = new AudioSink(sinkBuilder);

    renderersList.add(new AudioRenderer(context, codecFactory, eventHandler, audioRendererEventListener, audioSink));

    // Text and metadata renderers use eventHandler's looper, so eventHandler must not be null.
    renderersList.add(new TextRenderer(textRendererOutput, eventHandler.getLooper()));
    renderersList.add(new MetadataRenderer(metadataRendererOutput, eventHandler.getLooper()));
    renderersList.add(new PlaceholderRenderer());
    BitmapDecoder.Factory decoderFactory = DefaultDecoders.INSTANCE.factory;
    renderersList.add(new ProcessorRenderer(decoderFactory));

    return renderersList.toArray(new Renderer[0]);
  }
}
