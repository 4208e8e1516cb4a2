package unnamed;

import android.os.Handler;

/**
 * Creates the player's renderers and connects each one to the listener for its kind of output.
 */
public interface RendererFactory2 {

  Renderer[] createRenderers(Handler eventHandler,
                               PlayerImpl.ComponentListener videoListener,
                               PlayerImpl.ComponentListener audioListener,
                               PlayerImpl.ComponentListener textOutput,
                               PlayerImpl.ComponentListener metadataOutput);
}
