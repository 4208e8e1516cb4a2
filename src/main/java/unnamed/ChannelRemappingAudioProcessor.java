/*
 * A media3 audio processor that rebuilds each 16-bit PCM frame from a channel map: output channel
 * i takes input channel map[i]. onConfigure checks the pending map against the input format, and
 * onFlush makes it active, so a new map takes effect only after a configure followed by a flush.
 * onReset clears both maps.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ChannelRemappingAudioProcessor extends BaseAudioProcessor {
   @Nullable
   public int[] activeChannelMap;
   @Nullable
   public int[] pendingChannelMap;

   @Override
   public final AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat format) throws AudioProcessor.UnhandledAudioFormatException {
      int[] channelMap = this.pendingChannelMap;
      // Without a pending map it reports NOT_SET, which leaves the processor inactive.
      if (channelMap == null) {
         return AudioProcessor.AudioFormat.NOT_SET;
      } else if (format.encoding != 2) {
         throw new AudioProcessor.UnhandledAudioFormatException(format);
      } else {
         boolean changed;
         // A change in channel count alone makes the processor active.
         if (format.channelCount != channelMap.length) {
            changed = true;
         } else {
            changed = false;
         }

         int index = 0;

         while(true) {
            if (index < channelMap.length) {
               int channel = channelMap[index];
               // Every entry must name an existing input channel, or the format is rejected. E.g.
               // stereo input with map {1,0}: counts match, but entries differ from their indices,
               // so left and right are swapped. Map {0,1} stays NOT_SET, a passthrough.
               if (channel < format.channelCount) {
                  changed |= channel != index;
                  ++index;
                  continue;
               }

               throw new AudioProcessor.UnhandledAudioFormatException(format);
            }

            if (changed) {
               format = new AudioProcessor.AudioFormat(format.sampleRate, channelMap.length, 2);
            } else {
               format = AudioProcessor.AudioFormat.NOT_SET;
            }

            return format;
         }
      }
   }

   @Override
   public final void onFlush() {
      this.activeChannelMap = this.pendingChannelMap;
   }

   @Override
   public final void onReset() {
      this.activeChannelMap = null;
      this.pendingChannelMap = null;
   }

   @Override
   public final void queueInput(ByteBuffer inputBuffer) {
      int[] channelMap = this.activeChannelMap;
      // Throws NullPointerException if no map has been made active by a flush.
      channelMap.getClass();
      int position = inputBuffer.position();
      int limit = inputBuffer.limit();
      // Frames in times output bytes per frame; e.g. 4096 stereo bytes at 4 bytes a frame with a
      // one-entry map give 1024 frames * 2 = 2048 bytes.
      ByteBuffer outputBuffer = this.replaceOutputBuffer((limit - position) / this.inputAudioFormat.bytesPerFrame * this.outputAudioFormat.bytesPerFrame);

      while(position < limit) {
         int channelCount = channelMap.length;

         for(int index = 0; index < channelCount; ++index) {
            int channel = channelMap[index];
            // Absolute reads at frame start plus channel*2 bytes leave the input position
            // untouched; the loop advances it by whole frames.
            outputBuffer.putShort(inputBuffer.getShort(position + channel * 2));
         }

         position += this.inputAudioFormat.bytesPerFrame;
      }

      ((Buffer)inputBuffer).position(limit);
      ((Buffer)outputBuffer).flip();
   }
}
