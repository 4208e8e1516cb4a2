/*
 * A Media3 Decoder from DecoderInputBuffer to ProcessedOutput that also accepts buffers directly
 * through handle.
 */
package unnamed;

import androidx.media3.decoder.Decoder;
import androidx.media3.decoder.DecoderInputBuffer;

public interface RequestHandler extends Decoder<DecoderInputBuffer, ProcessedOutput, ContentException> {
   void handle(DecoderInputBuffer buffer) throws ContentException;

   /**
    * Holds one shared default factory instance.
    */
   public interface Defaults {
      StandardRequestHandler.Factory DEFAULT = new StandardRequestHandler.Factory();
   }
}
